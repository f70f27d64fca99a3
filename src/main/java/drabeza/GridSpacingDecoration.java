/*
 * Computes item offsets for a two-column staggered grid: the horizontal gap is split between
 * neighbouring columns and each cell gets a bottom gap. Items without staggered layout params,
 * full-span items and span indexes other than 0 or 1 get no offsets.
 */
package drabeza;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 两列瀑布流的间距：按 span 下标分配左右间距，底部留行间距。
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Both gaps are read from dimension resources on every call. With gap d, span 0 gets left 0
     * and right d - d/2, and span 1 gets left d/2 and right 0. For d = 15 that is right 8 and left
     * 7, so the halves always add up to d under integer division and the outer edges stay flush.
     */
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        final StaggeredGridLayoutManager.LayoutParams params;
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            params = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
        } else {
            params = null;
        }
        if (params == null) {
            return;
        }
        // 占满整行的 item 不加间距
        if (params.isFullSpan()) {
            return;
        }
        // 列间距
        final int dimensionPixelSize = view.getResources().getDimensionPixelSize(2131165526);
        // 行间距
        final int dimensionPixelSize2 = view.getResources().getDimensionPixelSize(2131165527);
        final int spanIndex = params.getSpanIndex();
        if (spanIndex < 0) {
            return;
        }
        if (spanIndex >= 2) {
            return;
        }
        outRect.left = dimensionPixelSize * spanIndex / 2;
        outRect.right = dimensionPixelSize - dimensionPixelSize * (spanIndex + 1) / 2;
        outRect.top = 0;
        outRect.bottom = dimensionPixelSize2;
    }
}
