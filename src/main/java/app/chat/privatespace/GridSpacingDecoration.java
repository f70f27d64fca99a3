/*
 * Adds item offsets for a three-column grid so all columns come out the same width and rows sit
 * spacing apart. Views without GridLayoutManager layout params get zero offsets.
 */
package app.chat.privatespace;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;
    public final int spanCount = 0x3;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        GridLayoutManager.LayoutParams params = null;
        if (layoutParams instanceof GridLayoutManager.LayoutParams) {
            params = (GridLayoutManager.LayoutParams) layoutParams;
        }

        if (params == null) {
            rect.set(0, 0, 0, 0);
            return;
        }

        int spacing = this.spacing;

        // A full-width item only gets spacing above it when it is not the first one
        if (params.getSpanSize() == spanCount) {
            rect.top = recyclerView.getChildAdapterPosition(view) > 0 ? spacing : 0;
        } else {
            int n = params.getSpanIndex();
            // Example with spacing 30: span 0 gets left 0 and right 20, span 1 left 10 and right
            // 10, span 2 left 20 and right 0. Each column loses 20, and neighbouring columns end
            // up 30 apart.
            rect.left = (n * spacing) / spanCount;
            rect.right = spacing - (((n + 0x1) * spacing) / spanCount);
            rect.top = spacing / 0x2;
        }

        // Every item gets half the spacing below it, so stacked rows are spacing apart; odd values
        // round down, so 5 gives 2 + 2 = 4.
        rect.bottom = spacing / 0x2;
    }
}
