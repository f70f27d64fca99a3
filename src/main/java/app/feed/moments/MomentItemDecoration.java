/*
 * Item decoration whose index picks one of several spacing rules for a RecyclerView. All rules get
 * the adapter position through DaoUtils.getChildPosition, and they leave outRect untouched when
 * that position is -1. The rules are: an even grid spacing; a gap after each item in a row; a gap
 * below each item except the last; a gap above each item except the first; and a full reset of the
 * rect with only a bottom gap. spacing is the gap in pixels.
 */
package app.feed.moments;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivel.service.im.data.dao.DaoUtils;

import kotlin.jvm.internal.Intrinsics;

public final class MomentItemDecoration extends RecyclerView.ItemDecoration {
    public final int index;
    public final int spacing;

    /**
     * The arguments are spacing first and index second.
     */
    public MomentItemDecoration(int spacing, int index) {
        this.index = index;
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // index selects which spacing layout this decoration applies
        switch (this.index) {
            case 0: {
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");

                int position = DaoUtils.getChildPosition(parent, "parent", state, "state", view);

                if (position != -1) {
                    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                    GridLayoutManager gridLayoutManager = null;
                    if (layoutManager instanceof GridLayoutManager) {
                        gridLayoutManager = (GridLayoutManager) layoutManager;
                    }

                    // Non-grid layouts fall back to 3 columns for this calculation.
                    int spanCount = 3;
                    if (gridLayoutManager != null) {
                        spanCount = gridLayoutManager.getSpanCount();
                    }

                    int column = position % spanCount;
                    int row = position / spanCount;

                    // Each cell gets the same total horizontal inset, and every gap between
                    // columns adds up to spacing. With spacing 12 and 3 columns, columns 0, 1 and
                    // 2 get left/right insets of 0/8, 4/4 and 8/0, so each internal gap is 8+4=12
                    // and the outer edges stay flush.
                    outRect.left = (this.spacing * column) / spanCount;
                    outRect.right = this.spacing - ((column + 1) * this.spacing) / spanCount;

                    int topSpacing = this.spacing;
                    // The first row gets no top inset, so the grid starts flush with the top.
                    // Later rows are separated by spacing.
                    if (row == 0) {
                        topSpacing = 0;
                    }
                    outRect.top = topSpacing;
                    // The bottom is forced to 0, so vertical gaps come only from the top insets.
                    outRect.bottom = 0;
                }
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");

                int position = DaoUtils.getChildPosition(parent, "parent", state, "state", view);

                // The count comes from RecyclerView.State, not the adapter. Every item except the
                // last gets a right gap.
                if (position != -1 && position < state.getItemCount() - 1) {
                    outRect.right = this.spacing;
                }
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");

                int position = DaoUtils.getChildPosition(parent, "parent", state, "state", view);

                if (position != -1) {
                    RecyclerView.Adapter adapter = parent.getAdapter();
                    // This rule needs an attached adapter. Without one, checkNotNull throws.
                    Intrinsics.checkNotNull(adapter);
                    // A bottom gap goes under every item except the last, so nothing is added
                    // after the list ends.
                    if (position < adapter.getItemCount() - 1) {
                        outRect.bottom = this.spacing;
                    }
                }
                return;
            }
            case 3:
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");

                // Any position above 0 gets a top gap. The first item and position -1 get none.
                if (DaoUtils.getChildPosition(parent, "parent", state, "state", view) > 0) {
                    outRect.top = this.spacing;
                }
                return;
            case 4: {
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");

                int position = DaoUtils.getChildPosition(parent, "parent", state, "state", view);

                if (position != -1) {
                    RecyclerView.Adapter adapter = parent.getAdapter();
                    if (adapter != null) {
                        // The rect is reset in full, so other sides are zeroed. Only non-last
                        // items get a bottom gap, and the rect is left untouched when there is no
                        // adapter.
                        outRect.set(0, 0, 0, position >= adapter.getItemCount() - 1 ? 0 : this.spacing);
                    }
                }
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");

                int position = DaoUtils.getChildPosition(parent, "parent", state, "state", view);

                if (position != -1) {
                    RecyclerView.Adapter adapter = parent.getAdapter();
                    if (adapter != null) {
                        // Same rule as case 4: the rect is zeroed, and a bottom gap goes on every
                        // item except the last.
                        outRect.set(0, 0, 0, position >= adapter.getItemCount() - 1 ? 0 : this.spacing);
                    }
                }
                return;
            }
            case 6:
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");

                // Same rule as case 3: items after the first get a top gap.
                if (DaoUtils.getChildPosition(parent, "parent", state, "state", view) > 0) {
                    outRect.top = this.spacing;
                }
                return;
            case 7: {
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");

                int position = DaoUtils.getChildPosition(parent, "parent", state, "state", view);

                if (position != -1) {
                    RecyclerView.Adapter adapter = parent.getAdapter();
                    if (adapter != null) {
                        // Same rule as case 4: a full reset with a bottom gap on all but the last
                        // item.
                        outRect.set(0, 0, 0, position >= adapter.getItemCount() - 1 ? 0 : this.spacing);
                    }
                }
                return;
            }
            case 8: {
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");

                int position = DaoUtils.getChildPosition(parent, "parent", state, "state", view);

                // position > 0 already implies position >= 0, so this gives a top gap to every
                // item after the first, as in case 3.
                if (position >= 0 && position > 0) {
                    outRect.top = this.spacing;
                }
                return;
            }
            // Any index not listed, including negative ones, uses the full-reset rule with bottom
            // gaps between items.
            default: {
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");

                int position = DaoUtils.getChildPosition(parent, "parent", state, "state", view);

                if (position != -1) {
                    RecyclerView.Adapter adapter = parent.getAdapter();
                    if (adapter != null) {
                        outRect.set(0, 0, 0, position >= adapter.getItemCount() - 1 ? 0 : this.spacing);
                    }
                }
                return;
            }
        }
    }
}
