package app.media.preview;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.K_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.a1_2;
import androidx.recyclerview.widget.d1_2;
import androidx.recyclerview.widget.t0_2;

/**
 * Offsets for two columns. Column 0 gets half the horizontal gap on its right and other columns
 * half on their left. Items from position 2 on get the vertical gap on top.
 */
public final class GridSpacingDecoration extends t0_2 {
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      Intrinsics.checkNotNullParameter(outRect, "outRect");
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(parent, "parent");
      Intrinsics.checkNotNullParameter(state, "state");
      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      boolean isStaggered = layoutParams instanceof a1_2;
      K_2 gridParams = null;
      a1_2 staggeredParams;
      if (isStaggered) {
         staggeredParams = (a1_2)layoutParams;
      } else {
         staggeredParams = null;
      }

      // column of the item; null when the layout params are of neither kind
      Integer spanIndex;
      if (staggeredParams != null) {
         d1_2 span = staggeredParams.e;
         // A staggered item without a span counts as column -1 and gets the half-gap on the left.
         spanIndex = span == null ? -1 : span.e;
      } else {
         ViewGroup.LayoutParams currentParams = view.getLayoutParams();
         K_2 gridIndexParams;
         if (currentParams instanceof K_2) {
            gridIndexParams = (K_2)currentParams;
         } else {
            gridIndexParams = null;
         }

         if (gridIndexParams != null) {
            spanIndex = gridIndexParams.e;
         } else {
            spanIndex = null;
         }
      }

      if (spanIndex != null) {
         int column = spanIndex;
         ViewGroup.LayoutParams spanParams = view.getLayoutParams();
         a1_2 staggeredSpanParams;
         if (spanParams instanceof a1_2) {
            staggeredSpanParams = (a1_2)spanParams;
         } else {
            staggeredSpanParams = null;
         }

         if (staggeredSpanParams != null) {
            // These items keep zero offsets, as do grid items whose f is 2.
            if (staggeredSpanParams.f) {
               return;
            }
         } else {
            ViewGroup.LayoutParams gridLayoutParams = view.getLayoutParams();
            if (gridLayoutParams instanceof K_2) {
               gridParams = (K_2)gridLayoutParams;
            }

            if (gridParams != null && gridParams.f == 2) {
               return;
            }
         }

         // -1 leaves the offsets at zero.
         int position = parent.getChildAdapterPosition(view);
         if (position == -1) {
            return;
         }

         int horizontalSpacing = view.getResources().getDimensionPixelSize(2131166550);
         int verticalSpacing = view.getResources().getDimensionPixelSize(2131166551);
         // Positions 0 and 1 get no top gap; position 2 onward gets verticalSpacing.
         outRect.top = position < 2 ? 0 : verticalSpacing;
         outRect.bottom = 0;
         // A 16 px gap gives column 0 right 8 and column 1 left 8, so 16 lies between them. An odd
         // gap loses a pixel: 15 gives 7 plus 7.
         outRect.left = column == 0 ? 0 : horizontalSpacing / 2;
         outRect.right = column == 0 ? horizontalSpacing / 2 : 0;
      }

   }
}
