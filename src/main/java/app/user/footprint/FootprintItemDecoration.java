/*
 * Sets spacing around footprint grid cells, assuming three columns. It reads each view's
 * GridLayoutManager span data, skips full-width rows, and splits a spacing dimension between the
 * columns by span index.
 */
package app.user.footprint;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class FootprintItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        GridLayoutManager.LayoutParams customParams;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rect, "outRect");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "parent");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof GridLayoutManager.LayoutParams) {
            customParams = (GridLayoutManager.LayoutParams) layoutParams;
        } else {
            customParams = null;
        }
        GridLayoutManager.LayoutParams layoutParams2 = customParams;
        // Full-width items (span size 3) get no spacing
        if (layoutParams2 == null || layoutParams2.getSpanSize() == 3) {
            return;
        }
        // Example with spacing 12 px: span index 0 gets left 0 and right 12, index 1 gets 6 and 6,
        // index 2 gets 12 and 0. Every cell gets a top of 12.
        int spacing = view.getResources().getDimensionPixelSize(2131167264);
        int spanIndex = layoutParams2.getSpanIndex();
        int horizontal = spacing / 2;
        rect.left = spanIndex * horizontal;
        // The formula only fits span indexes 0 to 2. A fourth column would get a negative right
        // offset.
        rect.right = (2 - spanIndex) * horizontal;
        rect.top = spacing;
        rect.bottom = 0;
    }
}
