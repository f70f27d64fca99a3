/*
 * Supplies a fixed list of six placeholder rows that carry no data. Each row inflates the same
 * layout and wraps it in a SkeletonViewHolder. Binding only resizes one child view, so rows at
 * even and odd positions alternate between two heights.
 */
package app.shell.actions;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivel.service.im.data.dao.DaoUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SkeletonAdapter extends RecyclerView.Adapter {
    /**
     * getItemCount returns this count whatever the list contains, so the list always shows six
     * rows.
     */
    public final int itemCount = 6;
    /**
     * Always true here, so the height adjustment runs on every bind.
     */
    public final boolean enabled = true;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.itemCount;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        SkeletonViewHolder skeletonViewHolder = (SkeletonViewHolder) holder;
        Intrinsics.checkNotNullParameter(skeletonViewHolder, "holder");
        if (this.enabled) {
            Resources resources = skeletonViewHolder.itemView.getResources();
            // Alternate the thumbnail height between even and odd positions
            int heightRes = 2131166554;
            // Example: position 3 is odd and takes the second dimension, while positions 0, 2 and
            // 4 keep the first.
            if (i % 2 != 0) {
                heightRes = 2131166553;
            }
            int dimensionPixelSize = resources.getDimensionPixelSize(heightRes);
            // The inflated layout must contain this view; otherwise the next line throws.
            View viewFindViewById = skeletonViewHolder.itemView.findViewById(2131365235);
            ViewGroup.LayoutParams layoutParams = viewFindViewById.getLayoutParams();
            // Skips setLayoutParams when the height already matches, as it does when a recycled
            // holder returns to a position of the same parity. This avoids an extra layout pass.
            if (layoutParams.height != dimensionPixelSize) {
                layoutParams.height = dimensionPixelSize;
                viewFindViewById.setLayoutParams(layoutParams);
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View viewInflateLayout = DaoUtils.inflateLayout(viewGroup, "parent", 2131558942, viewGroup, false);
        Intrinsics.checkNotNull(viewInflateLayout);
        return new SkeletonViewHolder(viewInflateLayout);
    }
}
