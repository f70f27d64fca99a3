/*
 * Spaces the items of a two-column StaggeredGridLayoutManager list, counting positions after any
 * header views of a BaseQuickAdapter. Full-span items, views without an adapter position and
 * headers get no offsets. The rest split the horizontal gap by column and get a top gap from the
 * second row on.
 */
package app.media.preview;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class TwoColumnSpacingDecoration extends RecyclerView.ItemDecoration {
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      Intrinsics.checkNotNullParameter(outRect, "outRect");
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(parent, "parent");
      Intrinsics.checkNotNullParameter(state, "state");
      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      boolean isStaggered = layoutParams instanceof StaggeredGridLayoutManager.LayoutParams;
      BaseQuickAdapter quickAdapter = null;
      StaggeredGridLayoutManager.LayoutParams staggeredParams;
      if (isStaggered) {
         staggeredParams = (StaggeredGridLayoutManager.LayoutParams)layoutParams;
      } else {
         staggeredParams = null;
      }

      // Views under any other layout manager are left without offsets.
      if (staggeredParams == null) {
         return;
      }
      if (staggeredParams.isFullSpan()) {
         return;
      }

      int position = parent.getChildAdapterPosition(view);
      int column = -1;
      if (position == -1) {
         return;
      }

      RecyclerView.Adapter adapter = parent.getAdapter();
      if (adapter instanceof BaseQuickAdapter) {
         quickAdapter = (BaseQuickAdapter)adapter;
      }

      // position among the items, not counting header views
      int itemIndex = position - (quickAdapter != null ? quickAdapter.getHeaderLayoutCount() : 0);
      if (itemIndex < 0) {
         return;
      }

      int horizontalSpacing = view.getResources().getDimensionPixelSize(2131166665);
      int verticalSpacing = view.getResources().getDimensionPixelSize(2131166666);
      column = staggeredParams.getSpanIndex();

      // An out-of-range span index falls back to parity, so item 5 goes to column 1.
      if (column < 0 || column >= 2) {
         column = (itemIndex < 0 ? 0 : itemIndex) % 2;
      }

      // For a 20 px gap, column 0 gets left 0 and right 10, and column 1 gets left 10 and right 0.
      // With 15 px, integer division gives 0/8 and 7/0, still 15 between the columns.
      outRect.left = column * horizontalSpacing / 2;
      column++;
      outRect.right = horizontalSpacing - column * horizontalSpacing / 2;
      // itemIndex, not the raw position, decides the first row, so header views do not shift it.
      outRect.top = itemIndex < 2 ? 0 : verticalSpacing;
      outRect.bottom = 0;
   }
}
