/*
 * Serves three different RecyclerView lists from one adapter class, with the mode fixed by which
 * constructor ran: 0 shows one skeleton placeholder row, 1 shows entry cards with click callbacks,
 * 2 shows private-space photos in zoomable full-size views. The two untyped fields change meaning
 * per mode, and every override switches on type and casts them to match. Because type is final,
 * create, count, bind and recycle for one instance always take the same mode's branch.
 */
package app.adapter;


import kotlin.jvm.functions.Function1;

import app.location2.MediaPermissionHelper;

import app.ui.binding.BannerTitleBinding;

import app.ui.binding2.MallHomeSkeletonBinding;

import ui.main.EntryCard;
import ui.main.ItemViewHolder;

import app.chat.privatespace.TitleHolder;

import ui.graphics.ZoomableImageView;


import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivel.feature.im.playyoupu.PlayIxrivelCardFrame;
import com.ixrivel.feature.im.privatespace.model.PrivateSpacePhotoItem;
import com.ixrivel.service.im.data.dao.DaoUtils;

import java.io.File;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set to 0, 1 or 2 only by the constructors; onCreateViewHolder, getItemCount and
     * onBindViewHolder treat any value other than 0 and 1 as mode 2.
     */
    public final int type;
    /**
     * Mode 0: an optional Function1 receiving each new skeleton binding, null unless assigned from
     * outside; mode 1: the card click callback; mode 2: the photo item list.
     */
    public Object source;
    /**
     * Mode 0: the most recently created skeleton binding; mode 1: the card list from
     * EntryCard.CARDS; mode 2: the Function0 run on a tap while not zoomed.
     */
    public Object list;
    public MultiTypeAdapter() {
        super();
        this.type = 0;
    }
    public MultiTypeAdapter(Function1 function1) {
        super();
        this.type = 1;
        this.source = function1;
        this.list = EntryCard.CARDS;
    }
    /**
     * Rejects a null item list at construction; the tap handler is stored without a check.
     */
    public MultiTypeAdapter(List list, kotlin.jvm.functions.Function0 imagePreviewContextMenuBinder) {
        super();
        this.type = 2;
        Intrinsics.checkNotNullParameter(list, "items");
        this.source = list;
        this.list = imagePreviewContextMenuBinder;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.type) {
            case 0:
                View inflateLayout = DaoUtils.inflateLayout(viewGroup, "parent", 2131559085, viewGroup, false);
                // i2 is set to each id just before its lookup, so when a lookup returns null the
                // exception names that first missing view; the nested checks stop at the first
                // null.
                int i2 = 2131363583;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflateLayout, 2131363583);
                if (linearLayout != null) {
                    i2 = 2131363584;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflateLayout, 2131363584);
                    if (linearLayout2 != null) {
                        i2 = 2131363585;
                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflateLayout, 2131363585);
                        if (linearLayout3 != null) {
                            i2 = 2131363586;
                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(inflateLayout, 2131363586);
                            if (linearLayout4 != null) {
                                i2 = 2131364395;
                                TextView textView = (TextView) ViewBindings.findChildViewById(inflateLayout, 2131364395);
                                if (textView != null) {
                                    i2 = 2131364397;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflateLayout, 2131364397);
                                    if (textView2 != null) {
                                        i2 = 2131364398;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflateLayout, 2131364398);
                                        if (textView3 != null) {
                                            i2 = 2131364400;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflateLayout, 2131364400);
                                            if (textView4 != null) {
                                                LinearLayout linearLayout5 = (LinearLayout) inflateLayout;
                                                MallHomeSkeletonBinding mallHomeSkeletonBinding = new MallHomeSkeletonBinding(linearLayout5, linearLayout, linearLayout2, linearLayout3, linearLayout4, textView, textView2, textView3);
                                                // Each created holder overwrites the stored binding,
                                                // so list refers to the newest skeleton only.
                                                this.list = mallHomeSkeletonBinding;
                                                Function1 onBound = (Function1) this.source;
                                                // The callback is optional; with the no-arg
                                                // constructor source stays null until someone
                                                // assigns it.
                                                if (onBound != null) {
                                                    onBound.invoke(mallHomeSkeletonBinding);
                                                }
                                                // The skeleton needs no per-row data, so a plain
                                                // holder around the root is enough.
                                                return new SimpleViewHolder(linearLayout5);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflateLayout.getResources().getResourceName(i2)));
            case 1:
                View inflateLayout2 = DaoUtils.inflateLayout(viewGroup, "parent", 2131558984, viewGroup, false);
                int i3 = 2131362508;
                PlayIxrivelCardFrame playIxrivelCardFrame = (PlayIxrivelCardFrame) ViewBindings.findChildViewById(inflateLayout2, 2131362508);
                if (playIxrivelCardFrame != null) {
                    i3 = 2131362695;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflateLayout2, 2131362695);
                    if (imageView != null) {
                        BannerTitleBinding bannerTitleBinding = new BannerTitleBinding((FrameLayout) inflateLayout2, playIxrivelCardFrame, imageView, 2);
                        return new ItemViewHolder(bannerTitleBinding);
                    }
                }
                // Same missing-view rule as mode 0, with i3 naming the first absent child.
                throw new NullPointerException("Missing required view with ID: ".concat(inflateLayout2.getResources().getResourceName(i3)));
            default:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                Context context = viewGroup.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                ZoomableImageView zoomableImageView = new ZoomableImageView(context);
                // Fills the parent in both directions so each page shows one photo at full size.
                zoomableImageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // For type 2 this cast requires the handler stored in list to be a kotlin.jvm.functions.Function0.
                zoomableImageView.setOnTapWhenNotZoomed((kotlin.jvm.functions.Function0) this.list);
                return new TitleHolder(zoomableImageView);
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.type) {
            case 0:
                // Exactly one placeholder row, whatever data exists.
                return 1;
            case 1:
                // Mode 1 counts the card list in list, mode 2 the photo list in source; the roles
                // of the two fields are swapped between these modes.
                return ((List) this.list).size();
            default:
                return ((List) this.source).size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder r0_2, int i) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter((SimpleViewHolder) r0_2, "holder");
                // Nothing to bind: the placeholder content is static.
                break;
            case 1:
                ItemViewHolder entryCardViewHolder = (ItemViewHolder) r0_2;
                Intrinsics.checkNotNullParameter(entryCardViewHolder, "holder");
                // Reads the card at this position; the click callback must be non-null here even
                // though the mode 1 constructor does not check it.
                EntryCard entryModuleCard = (EntryCard) ((List) this.list).get(i);
                Function1 function1 = (Function1) this.source;
                Intrinsics.checkNotNullParameter(entryModuleCard, "card");
                Intrinsics.checkNotNullParameter(function1, "onCardClick");
                BannerTitleBinding bannerTitleBinding = entryCardViewHolder.binding;
                ((ImageView) bannerTitleBinding.icon).setImageResource(entryModuleCard.iconRes);
                ((ImageView) bannerTitleBinding.icon).setContentDescription(bannerTitleBinding.getRoot().getContext().getString(entryModuleCard.labelRes));
                // A new listener is set on every bind because holders are reused; it captures this
                // card, so a tap reports the card now shown rather than one from an earlier bind.
                bannerTitleBinding.getRoot().setOnClickListener(v -> function1.invoke(entryModuleCard));
                break;
            default:
                TitleHolder privateSpacePhotoHolder = (TitleHolder) r0_2;
                Intrinsics.checkNotNullParameter(privateSpacePhotoHolder, "holder");
                ZoomableImageView zoomableImageView = privateSpacePhotoHolder.content;
                // Called before each load, so every bound page starts from the fitToCenter state
                // instead of whatever the reused view last showed.
                zoomableImageView.fitToCenter();
                DisplayMetrics displayMetrics = zoomableImageView.getResources().getDisplayMetrics();
                Context context = zoomableImageView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                // The photo comes from the item's local file path; the screen width and height in
                // pixels are passed to the loader as the target size, e.g. 1080 by 2400 on such a
                // display.
                File file = new File(((PrivateSpacePhotoItem) ((List) this.source).get(i)).getLocalPath());
                int i3 = displayMetrics.widthPixels;
                int i4 = displayMetrics.heightPixels;
                MediaPermissionHelper.loadThumbnailImageDefaults(context, file, privateSpacePhotoHolder.content, i3, i4, 8);
                break;
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder r0_2) {
        switch (this.type) {
            case 0:
                super.onViewRecycled(r0_2);
                break;
            case 2:
                TitleHolder privateSpacePhotoHolder = (TitleHolder) r0_2;
                Intrinsics.checkNotNullParameter(privateSpacePhotoHolder, "holder");
                ZoomableImageView zoomableImageView = privateSpacePhotoHolder.content;
                // Glide's clear cancels any pending load into this view and releases its image,
                // and the null drawable blanks it, so a recycled page does not keep showing or
                // later receive the previous photo.
                com.bumptech.glide.Glide.with(zoomableImageView).clear(zoomableImageView);
                zoomableImageView.setImageDrawable(null);
                super.onViewRecycled(privateSpacePhotoHolder);
                break;
            default:
                // Modes 0 and 1 need no cleanup beyond the default.
                super.onViewRecycled(r0_2);
                break;
        }
    }
}
