/*
 * RecyclerView adapter that shows moment images in square grid cells, loading each URL with Glide
 * through OssAccessHelper. onCreateViewHolder inflates the cell, binds its image view and hands
 * the holder the current click callback. onBindViewHolder sizes the cell, then shows the image or
 * blanks the cell for a null entry. Clicks report the image's originalIndex and its content view,
 * not the adapter position.
 */
package app.feed.moments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.oss.OssAccessHelper;
import ui.binding.ContentBinding2;
import views.ViewFinder;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.utils.ActivityCompatHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MomentImageAdapter extends RecyclerView.Adapter {
    /**
     * Entries may be null. A null entry leaves an invisible, unclickable cell in its slot.
     */
    public final ArrayList<DisplayImage> items = new ArrayList<>();
    /**
     * Read once per holder in onCreateViewHolder. Replacing it later affects only holders created
     * afterwards.
     */
    public Function2<? super Integer, ? super View, Unit> onItemClick = NoOpViewAction.INSTANCE;
    public final LinkedHashMap<Integer, Boolean> viewCache = new LinkedHashMap<>();

    public MomentImageAdapter() {
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        MomentImageViewHolder imageViewHolder = (MomentImageViewHolder) holder;
        ContentBinding2 binding = imageViewHolder.binding;
        DisplayImage item = this.items.get(position);
        int itemType = MomentImageViewHolder.ITEM_TYPE;

        // At bind time the item view may not be attached yet. In that case null is passed, and
        // adjustItemHeight retries with a post.
        ViewParent parent = imageViewHolder.itemView.getParent();
        RecyclerView recyclerView = null;
        if (parent instanceof RecyclerView) {
            recyclerView = (RecyclerView) parent;
        }
        imageViewHolder.adjustItemHeight(recyclerView);

        if (item == null) {
            binding.getRoot().setVisibility(View.INVISIBLE);
            // The listener is cleared so that a recycled cell does not keep reporting a click for
            // a previous image.
            binding.getRoot().setOnClickListener(null);
        } else {
            binding.getRoot().setVisibility(View.VISIBLE);
            // Reports item.originalIndex, so the click maps to the image's index in its source
            // list, not to its adapter slot.
            binding.getRoot().setOnClickListener(v -> imageViewHolder.onClick.invoke(item.originalIndex, binding.contentView));

            ImageView imageView = (ImageView) binding.contentView;
            // A tag is reset to FALSE on every bind, so a recycled view does not carry over the
            // value that ImageLoadListener may set.
            imageView.setTag(2131362449, Boolean.FALSE);

            // Glide is started only when ActivityCompatHelper accepts the context. Otherwise the
            // view keeps whatever image it had.
            if (ActivityCompatHelper.assertValidRequest(binding.getRoot().getContext())) {
                // The same drawable serves as both the placeholder and the error image, and
                // centerCrop fills the square cell.
                Glide.with(binding.getRoot().getContext())
                    .load(OssAccessHelper.toGlideModel(item.url))
                    .placeholder(2131231080)
                    .error(2131231080)
                    .centerCrop()
                    .listener(new ImageLoadListener(0, imageViewHolder, item))
                    .into(imageView);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(2131558833, parent, false);
        int imageId = 2131362736;
        // The cell must contain the image view. Without it the code throws NullPointerException
        // naming the missing resource.
        ImageView imageView = (ImageView) ViewFinder.findChild(imageId, itemView);

        if (imageView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + itemView.getResources().getResourceName(imageId));
        }

        ContentBinding2 binding = new ContentBinding2(0, imageView, (FrameLayout) itemView);
        MomentCallbackReference callbackRef = new MomentCallbackReference(0, this);
        MomentImageViewHolder holder = new MomentImageViewHolder(binding, this.onItemClick, callbackRef);

        // At creation the parent is normally the RecyclerView, so the height can be set right
        // away. A different parent gives null and a deferred retry.
        RecyclerView parentViewParent = parent instanceof RecyclerView ? (RecyclerView) parent : null;
        holder.adjustItemHeight(parentViewParent);
        return holder;
    }
}
