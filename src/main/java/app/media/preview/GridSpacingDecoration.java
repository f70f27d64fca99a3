/*
 * Spaces items of a two-column grid laid out by either a StaggeredGridLayoutManager or a
 * GridLayoutManager. It reads the item's span index from whichever layout params it has and skips
 * items that fill the row. The horizontal gap is split between the two neighbours, and every row
 * after the first gets a top gap.
 */
package app.media.preview;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      Intrinsics.checkNotNullParameter(outRect, "outRect");
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(parent, "parent");
      Intrinsics.checkNotNullParameter(state, "state");
      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      boolean isStaggered = layoutParams instanceof StaggeredGridLayoutManager.LayoutParams;
      GridLayoutManager.LayoutParams gridParams = null;
      StaggeredGridLayoutManager.LayoutParams staggeredParams;
      if (isStaggered) {
         staggeredParams = (StaggeredGridLayoutManager.LayoutParams)layoutParams;
      } else {
         staggeredParams = null;
      }

      // column of the item; null when the layout params are of neither kind
      Integer spanIndex;
      if (staggeredParams != null) {
         spanIndex = staggeredParams.getSpanIndex();
      } else {
         ViewGroup.LayoutParams currentParams = view.getLayoutParams();
         GridLayoutManager.LayoutParams gridIndexParams;
         if (currentParams instanceof GridLayoutManager.LayoutParams) {
            gridIndexParams = (GridLayoutManager.LayoutParams)currentParams;
         } else {
            gridIndexParams = null;
         }

         if (gridIndexParams != null) {
            spanIndex = gridIndexParams.getSpanIndex();
         } else {
            spanIndex = null;
         }
      }

      if (spanIndex != null) {
         int column = spanIndex;
         ViewGroup.LayoutParams spanParams = view.getLayoutParams();
         StaggeredGridLayoutManager.LayoutParams staggeredSpanParams;
         if (spanParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            staggeredSpanParams = (StaggeredGridLayoutManager.LayoutParams)spanParams;
         } else {
            staggeredSpanParams = null;
         }

         if (staggeredSpanParams != null) {
            if (staggeredSpanParams.isFullSpan()) {
               return;
            }
         } else {
            ViewGroup.LayoutParams gridLayoutParams = view.getLayoutParams();
            if (gridLayoutParams instanceof GridLayoutManager.LayoutParams) {
               gridParams = (GridLayoutManager.LayoutParams)gridLayoutParams;
            }

            // A grid item spanning two columns gets no offsets, just like a full-span staggered
            // item.
            if (gridParams != null && gridParams.getSpanSize() == 2) {
               return;
            }
         }

         int position = parent.getChildAdapterPosition(view);
         // -1 means the view has no adapter position, for example while it is being removed, so it
         // is left without offsets.
         if (position == -1) {
            return;
         }

         int horizontalSpacing = view.getResources().getDimensionPixelSize(2131166550);
         int verticalSpacing = view.getResources().getDimensionPixelSize(2131166551);
         // Only positions 0 and 1 lack a top gap, so the first row sits flush. Bottom is always 0,
         // so the space between rows comes only from the lower row's top.
         outRect.top = position < 2 ? 0 : verticalSpacing;
         outRect.bottom = 0;
         // Column 0 gets half the gap on its right, and any other column gets half on its left.
         // With a 16 px gap that is 8 + 8 between the columns and none at the outer edges.
         outRect.left = column == 0 ? 0 : horizontalSpacing / 2;
         outRect.right = column == 0 ? horizontalSpacing / 2 : 0;
      }

   }
}
