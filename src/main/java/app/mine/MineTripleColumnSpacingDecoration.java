/*
 * Spaces a three-column grid so each column gives up the same total width. The column is position
 * % 3, left = col*s/3 and right = s - (col+1)*s/3. With spacing 30 the columns get 0/20, 10/10 and
 * 20/0, leaving 30 between neighbors. The first three positions get no top gap.
 */
package app.mine;

import android.graphics.Rect;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.ixrivel.service.im.data.dao.DaoUtils;
import kotlin.jvm.internal.Intrinsics;

public final class MineTripleColumnSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public MineTripleColumnSpacingDecoration(int i) {
        this.spacing = i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        int childPosition = DaoUtils.getChildPosition(recyclerView, "parent", state, "state", view);
        if (childPosition == -1) {
            return;
        }
        int i = childPosition % 3;
        int i2 = this.spacing;
        rect.left = (i * i2) / 3;
        rect.right = i2 - (((i + 1) * i2) / 3);
        rect.top = childPosition < 3 ? 0 : i2;
    }
}
