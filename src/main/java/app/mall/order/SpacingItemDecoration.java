/*
 * An item decoration that turns two float factors into one whole-pixel gap, computed once, and
 * applies it as a bottom offset.
 */
package app.mall.order;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivel.service.im.data.dao.DaoUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingItemDecoration(float f, float f2) {
        // Multiplies the two factors and adds 0.5 before the int cast, which rounds positive
        // products to the nearest pixel. For example, 8 and 2.75 give 22.0 + 0.5, which becomes
        // 22, and 3 and 2.5 give 7.5 + 0.5, which becomes 8.
        this.spacing = (int) ((f * f2) + 0.5f);
    }

    // Adds spacing below every item except the last one.
    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        int childPosition = DaoUtils.getChildPosition(parent, "parent", state, "state", view);
        // A position of -1 (RecyclerView.NO_POSITION) gets no offset, and neither does position
        // getItemCount() - 1. Those views keep the offsets that were passed in.
        if (childPosition != -1 && childPosition < state.getItemCount() - 1) {
            rect.bottom = this.spacing;
        }
    }
}
