/*
 * Spaces items in a two-column list laid out by either a staggered or a plain grid layout manager.
 * Full-width items get no offsets. Other items take half the horizontal spacing on their inner
 * side, plus the vertical spacing above unless they sit in the first two adapter positions. Views
 * with neither kind of layout params get no offsets.
 */
package app.mine;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import kotlin.jvm.internal.Intrinsics;

public final class MineGridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int horizontalSpacing;
    public final int verticalSpacing;

    public MineGridSpacingDecoration(int i, int i2) {
        this.horizontalSpacing = i;
        this.verticalSpacing = i2;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        Integer spanIndex = null;
        StaggeredGridLayoutManager.LayoutParams staggeredParams;
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            staggeredParams = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
        } else {
            staggeredParams = null;
        }
        // Full-width items get no spacing
        if (staggeredParams != null) {
            if (staggeredParams.isFullSpan()) {
                return;
            }
        } else {
            ViewGroup.LayoutParams layoutParams1 = view.getLayoutParams();
            GridLayoutManager.LayoutParams gridParams;
            if (layoutParams1 instanceof GridLayoutManager.LayoutParams) {
                gridParams = (GridLayoutManager.LayoutParams) layoutParams1;
            } else {
                gridParams = null;
            }
            // A span size of 2 is treated as full width, which assumes the grid has two columns.
            if (gridParams != null && gridParams.getSpanSize() == 2) {
                return;
            }
        }
        ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
        StaggeredGridLayoutManager.LayoutParams staggeredParams2;
        if (layoutParams2 instanceof StaggeredGridLayoutManager.LayoutParams) {
            staggeredParams2 = (StaggeredGridLayoutManager.LayoutParams) layoutParams2;
        } else {
            staggeredParams2 = null;
        }
        if (staggeredParams2 != null) {
            spanIndex = staggeredParams2.getSpanIndex();
        } else {
            ViewGroup.LayoutParams layoutParams3 = view.getLayoutParams();
            GridLayoutManager.LayoutParams gridParams2;
            if (layoutParams3 instanceof GridLayoutManager.LayoutParams) {
                gridParams2 = (GridLayoutManager.LayoutParams) layoutParams3;
            } else {
                gridParams2 = null;
            }
            if (gridParams2 != null) {
                spanIndex = gridParams2.getSpanIndex();
            }
        }
        // spanIndex is still null when the params are neither type, and then no offsets are set.
        if (spanIndex != null) {
            int intValue = spanIndex;
            int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
            // A view with no adapter position, such as one being removed, gets no offsets.
            if (childAdapterPosition == -1) {
                return;
            }
            // Positions 0 and 1 form the first row and get no top gap. bottom is always 0, so rows
            // are separated only by top offsets.
            rect.top = childAdapterPosition < 2 ? 0 : this.verticalSpacing;
            rect.bottom = 0;
            int i = this.horizontalSpacing;
            // Column 0 takes its half gap on the right and the other column takes it on the left,
            // so the halves meet in the middle. With horizontalSpacing 24, column 0 gets right 12
            // and column 1 gets left 12, a 24 gap. Integer division drops an odd pixel, so 25 also
            // gives 12 + 12.
            rect.left = intValue == 0 ? 0 : i / 2;
            rect.right = intValue == 0 ? i / 2 : 0;
        }
    }
}
