/*
 * View holder for a single square image cell in the moment image grid. adjustItemHeight sets the
 * cell's height to one grid column's width, deferring itself with post() until the item has a
 * RecyclerView parent that has been measured. It holds the click callback that the adapter's bind
 * code calls.
 */
package app.feed.moments;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import ui.binding.ContentBinding2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MomentImageViewHolder extends RecyclerView.ViewHolder {
    /**
     * The adapter reads this value in onBindViewHolder.
     */
    public static final int ITEM_TYPE = 0;

    public final ContentBinding2 binding;
    /**
     * Called with the image's original index and its view. It must be non-null, which the
     * constructor checks.
     */
    public final Function2<? super Integer, ? super View, Unit> onClick;
    public final MomentCallbackReference listener;

    public MomentImageViewHolder(
            ContentBinding2 binding, 
            Function2<? super Integer, ? super View, Unit> onClick,
            MomentCallbackReference listener) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.binding = binding;
        this.onClick = onClick;
        this.listener = listener;
    }

    public final void adjustItemHeight(RecyclerView parent) {
        if (parent == null) {
            // With no parent yet, the call is posted to the item view and re-reads getParent()
            // then. It keeps reposting until a RecyclerView parent appears.
            this.itemView.post(() -> adjustItemHeight(this.itemView.getParent() instanceof RecyclerView ? (RecyclerView) this.itemView.getParent() : null));
            return;
        }

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        GridLayoutManager gridLayoutManager = null;
        if (layoutManager instanceof GridLayoutManager) {
            gridLayoutManager = (GridLayoutManager) layoutManager;
        }

        if (gridLayoutManager == null) {
            // Layouts other than GridLayoutManager leave the height as it is.
            return;
        }

        // Padding is removed first. A width of zero or less means the parent has not been laid
        // out.
        int parentWidth = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        if (parentWidth > 0) {
            // Square cells: the height equals the width of one column
            int itemSpacing = itemView.getResources().getDimensionPixelSize(2131165622);
            int columns = gridLayoutManager.getSpanCount();
            // The gaps between columns are taken out, then the rest is split evenly with integer
            // division. For example, width 1000, spacing 10 and 3 columns gives (1000-20)/3 = 326.
            int itemHeight = (parentWidth - (columns - 1) * itemSpacing) / columns;

            android.view.ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Layout params are reassigned only when the height changes, which avoids extra layout
            // passes on rebinding.
            if (layoutParams.height != itemHeight) {
                layoutParams.height = itemHeight;
                itemView.setLayoutParams(layoutParams);
            }
        } else {
            // The parent has no width yet, so the call retries after the parent's next layout
            // pass.
            parent.post(() -> adjustItemHeight(parent));
        }
    }
}
