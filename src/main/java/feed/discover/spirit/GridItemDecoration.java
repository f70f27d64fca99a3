package feed.discover.spirit;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixrivel.service.im.data.dao.DaoUtils;

import kotlin.jvm.internal.Intrinsics;

public final class GridItemDecoration extends RecyclerView.ItemDecoration {
    public int mode;
    public final int spacing;
    public final int spanCount;

    public GridItemDecoration() {
        this(4, 8, 3);
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        int position = DaoUtils.getChildPosition(recyclerView, "parent", state, "state", view);
        if (position == -1) {
            return;
        }
        // The decoration mode picks how the offsets are laid out
        switch (this.mode) {
            case 0: {
                int topSpacing;
                int column = -1;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                StaggeredGridLayoutManager.LayoutParams spanParams = layoutParams instanceof StaggeredGridLayoutManager.LayoutParams ? (StaggeredGridLayoutManager.LayoutParams) layoutParams : null;
                if (spanParams != null) {
                    if (spanParams.isFullSpan()) {
                        return;
                    }
                    column = spanParams.getSpanIndex();
                    if (column < 0 || column >= this.spanCount) {
                        column = position % this.spanCount;
                    }
                } else {
                    column = position % this.spanCount;
                }
                rect.left = (column * this.spacing) / this.spanCount;
                rect.right = this.spacing - (((column + 1) * this.spacing) / this.spanCount);
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter == null) {
                    topSpacing = 0;
                } else {
                    // Count earlier items of view type 5194052
                    int indexOutOfBounds = 0;
                    int headerType = 0;
                    while (indexOutOfBounds < position) {
                        if (adapter.getItemViewType(indexOutOfBounds) == 5194052) {
                            headerType++;
                        }
                        indexOutOfBounds++;
                    }
                    topSpacing = headerType;
                }
                rect.top = (position - topSpacing) < this.spanCount && topSpacing <= 0 ? 0 : this.spacing;
                return;
            }
            case 2:
            case 4: {
                int column = position % this.spanCount;
                rect.left = (column * this.spacing) / this.spanCount;
                rect.right = this.spacing - (((column + 1) * this.spacing) / this.spanCount);
                if (position >= this.spanCount) {
                    rect.top = this.spacing;
                }
                return;
            }
            case 3: {
                if (position >= this.spanCount) {
                    rect.top = (int) (this.spacing * view.getResources().getDisplayMetrics().density);
                }
                return;
            }
            default: {
                int column = position % this.spanCount;
                rect.left = (column * this.spacing) / this.spanCount;
                rect.right = this.spacing - (((column + 1) * this.spacing) / this.spanCount);
                return;
            }
        }
    }

    public GridItemDecoration(int spanCount, int spacing, int mode) {
        this.mode = mode;
        this.spanCount = spanCount;
        this.spacing = spacing;
    }
}
