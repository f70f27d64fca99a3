/*
 * Gives each item from adapter position 5 onward a top gap read from a dimension resource, and
 * leaves other offsets untouched.
 */
package app.media.preview;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds top spacing to every item except the first five.
 */
public final class TopSpacingDecoration extends RecyclerView.ItemDecoration {
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      Intrinsics.checkNotNullParameter(outRect, "outRect");
      Intrinsics.checkNotNullParameter(view, "view");
      int position = parent.getChildAdapterPosition(view);
      // -1 means the view has no adapter position, as during removal, so it gets no offset.
      if (position == -1) {
         return;
      }
      if (position < 5) {
         return;
      }

      int spacing = view.getResources().getDimensionPixelSize(2131166583);
      outRect.top = spacing;
   }
}
