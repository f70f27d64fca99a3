/*
 * Adds horizontal space before RecyclerView items: for each child it gets the adapter position and
 * sets only the left inset, leaving top, right and bottom untouched.
 */
package app.constants;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import com.ixrivel.service.im.data.dao.DaoUtils;
import kotlin.jvm.internal.Intrinsics;

public final class LeftSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Public and mutable; each getItemOffsets call reads the current value, so a change takes
     * effect on the next layout pass.
     */
    public int leftSpacing;

    public LeftSpacingDecoration(int leftSpacing) {
        this.leftSpacing = leftSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        // Position 0 and any negative result leave outRect as it came in.
        int position = DaoUtils.getChildPosition(parent, "parent", state, "state", view);
        // every item except the first gets the left spacing
        if (position > 0) {
            outRect.left = leftSpacing;
        }
    }
}
