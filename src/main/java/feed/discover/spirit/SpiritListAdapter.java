/*
 * RecyclerView adapter for the spirit list that owns its own copy of the row models and an
 * optional trailing slot. submitItems replaces the copy and rebinds everything, but only when the
 * rows or the footer flag changed. getItemViewType marks the slot after the last row as type 1 and
 * every row as 0. onCreateViewHolder turns the view type into a holder, and onBindViewHolder fills
 * each holder kind. Row clicks pass the bound FeedDiscoverSpiritItemUi to onItemClick.
 */
package feed.discover.spirit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;




import ads.AdBannersKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.location2.MediaPermissionHelper;

import app.util3.ChipRow;

import androidx.lifecycle.ViewTreeLifecycleOwner;

import kotlin.jvm.functions.Function0;
import consent.dialog.CategoryClickListener;

import results.ResultUtils;

import app.location2.RoundRectOutlineProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.text.StringsKt;

public final class SpiritListAdapter extends RecyclerView.Adapter {
    /**
     * Receives the FeedDiscoverSpiritItemUi of a clicked row; both the row and its view button
     * invoke it.
     */
    public final Function1 onItemClick;
    public final Function1 onLoadMore = null;
    /**
     * Owned by the adapter: submitItems copies the caller's list into it rather than keeping that
     * list.
     */
    public final ArrayList items = new ArrayList();
    /**
     * True when one extra slot follows the rows; only submitItems sets it.
     */
    public boolean hasFooter;
    public final List footerState = CollectionsKt.emptyList();

    public SpiritListAdapter(Function1 onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Returns true when the data changed and was rebound. list must be non-null, since isEmpty is
     * called on it. A footer is shown only for a non-empty list: three rows with showFooter true
     * give hasFooter true and four slots, while an empty list never gets a footer.
     */
    public final boolean submitItems(List list, boolean showFooter) {
        boolean footerVisible = showFooter && !((Collection) list).isEmpty();
        ArrayList currentItems = this.items;
        // When Intrinsics.areEqual passes on the old and new items and the footer flag is unchanged, nothing is
        // touched and false is returned. Otherwise the whole list is replaced and rebound.
        if (Intrinsics.areEqual(currentItems, list) && this.hasFooter == footerVisible) {
            return false;
        } else {
            currentItems.clear();
            currentItems.addAll((Collection) list);
            this.hasFooter = footerVisible;
            this.notifyDataSetChanged();
            return true;
        }
    }

    @Override
    public final int getItemCount() {
        int size = this.items.size();
        this.footerState.getClass();
        // The row count plus one for the footer; for example, 3 rows with a footer give 4.
        return this.hasFooter ? size + 1 : size;
    }

    @Override
    public final int getItemViewType(int position) {
        this.footerState.getClass();
        this.footerState.getClass();
        // Only the slot at index items.size() is type 1. With 3 rows and a footer, position 3 is
        // type 1 and positions 0 to 2 are type 0.
        return this.hasFooter && position == this.items.size() ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // Dispatch goes by holder class, not by position, so each holder kind binds in its own
        // way.
        if (viewholder instanceof FooterViewHolder) {
            View footerView = viewholder.itemView;
            // footerState and onLoadMore go to AdBannersKt.bindBanners, together with the
            // lifecycle owner found from the footer view's tree.
            AdBannersKt.bindBanners(footerView, this.footerState, ViewTreeLifecycleOwner.get(footerView), this.onLoadMore, false);
        } else if (viewholder instanceof SpiritViewHolder) {
            ArrayList currentItems = this.items;
            this.footerState.getClass();
            // position indexes items directly. This works because row positions stay below
            // items.size(), and the footer slot is bound through a different holder.
            FeedDiscoverSpiritItemUi item = (FeedDiscoverSpiritItemUi) currentItems.get(position);
            // One lambda serves both click targets below. It captures this row's model, so a click
            // reports the item bound at that time.
            Function0<Object> clickAction = () -> onItemClick.invoke(item);
            SpiritViewHolder spiritHolder = (SpiritViewHolder) viewholder;
            View itemView = spiritHolder.itemView;
            ImageView ivAvatar = spiritHolder.ivAvatar;
            TextView tvName = spiritHolder.tvName;
            View vOnlineDot = spiritHolder.vOnlineDot;
            TextView tvOnline = spiritHolder.tvOnline;
            LinearLayout llMeta = spiritHolder.llMeta;
            LinearLayout llTags = spiritHolder.llTags;
            TextView tvHot = spiritHolder.tvHot;
            View btnView = spiritHolder.btnView;
            Context context = itemView.getContext();
            MediaPermissionHelper imageLoader = MediaPermissionHelper.quaternaryInstance;
            // The image URL comes from ResultUtils.pick over coverUrl and avatarUrl, and the same
            // resource id is passed twice.
            MediaPermissionHelper.loadImage(imageLoader,
                    context, ResultUtils.pick(item.coverUrl, item.avatarUrl),
                    ivAvatar,
                    2131755008,
                    2131755008,
                    true, false,
                    448);
            // Corners are rounded by clipping the image to an outline whose radius comes from a
            // dimension resource, truncated to int.
            float cornerRadius = ivAvatar.getResources().getDimension(2131165548);
            ivAvatar.setOutlineProvider(new RoundRectOutlineProvider((int) cornerRadius));
            ivAvatar.setClipToOutline(true);


            tvName.setText(item.name);
            boolean online = item.online;
            // online drives three settings: the dot's visibility, the dot's background and the
            // status text resource.
            vOnlineDot.setVisibility(online ? View.VISIBLE : View.GONE);
            int resId;
            if (online) {
                resId = 2131231094;
            } else {
                resId = 2131231092;
            }

            vOnlineDot.setBackgroundResource(resId);
            if (online) {
                resId = 2131952176;
            } else {
                resId = 2131952175;
            }

            tvOnline.setText(context.getString(resId));
            ChipRow.bindTags(llMeta, item);
            String hot = item.hot;

            // Blank hot text hides the label and also clears it, so a recycled view never shows a
            // previous row's value.
            if (StringsKt.isBlank(hot)) {
                tvHot.setVisibility(View.GONE);
                tvHot.setText("");
            } else {
                tvHot.setVisibility(View.VISIBLE);
                tvHot.setText(hot);
            }

            ChipRow.bindChips(llTags, item.tags);
            // The listeners are set on every bind, replacing the ones from a previous item on a
            // recycled holder.
            btnView.setOnClickListener(new CategoryClickListener(5, clickAction));
            itemView.setOnClickListener(new CategoryClickListener(6, clickAction));
        } else if (viewholder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingHolder = (LoadingViewHolder) viewholder;
            // A loading holder hides three child views and shows a fourth on every bind.
            View child = loadingHolder.itemView.findViewById(2131363630);
            child.setVisibility(View.GONE);

            child = loadingHolder.itemView.findViewById(2131363627);
            child.setVisibility(View.GONE);

            child = loadingHolder.itemView.findViewById(2131363629);
            child.setVisibility(View.GONE);

            child = loadingHolder.itemView.findViewById(2131363628);
            child.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewgroup.getContext());
        RecyclerView.ViewHolder holder;
        // viewType 1 gives a LoadingViewHolder, so the footer slot from getItemViewType uses the
        // loading layout. 5194052 builds a FooterViewHolder with extra bottom padding, and any
        // other type builds a SpiritViewHolder.
        if (viewType != 1) {
            if (viewType != 5194052) {
                View itemView = inflater.inflate(2131558824, viewgroup, false);
                holder = new SpiritViewHolder(itemView);
            } else {
                View bannerView = inflater.inflate(2131559068, viewgroup, false);
                int bottomPadding = bannerView.getResources().getDimensionPixelSize(2131167043);
                bannerView.setPadding(bannerView.getPaddingLeft(), bannerView.getPaddingTop(), bannerView.getPaddingRight(), bottomPadding);
                holder = new FooterViewHolder(bannerView);
            }
        } else {
            View loadingView = inflater.inflate(2131558633, viewgroup, false);
            holder = new LoadingViewHolder(loadingView);
        }
        return holder;
    }
}
