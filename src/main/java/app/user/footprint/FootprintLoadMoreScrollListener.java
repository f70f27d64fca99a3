/*
 * Triggers the next page load while a grid is scrolled near its end, for either of two screens
 * chosen by a mode code. Mode 0 serves UserFootprintActivity and any other mode serves
 * MineShowcaseFragment. The target is cast to the screen type of its mode. The listener calls the
 * screen's view model again on every scroll event that meets the threshold.
 */
package app.user.footprint;

import app.list.MineShowcaseFragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivel.feature.user.ui.footprint.UserFootprintActivity;

public final class FootprintLoadMoreScrollListener extends RecyclerView.OnScrollListener {
    /**
     * 0 selects the footprint activity and any other value selects the showcase fragment, and
     * target must be of that type.
     */
    public final int mode;
    public final Object target;

    public FootprintLoadMoreScrollListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (mode) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                // Only downward scrolling counts for footprints, so scrolling back up never
                // triggers a load.
                if (dy > 0) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    GridLayoutManager gridLayoutManager = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
                    if (gridLayoutManager != null) {
                        int findLastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                        // A last-visible position of -1 means no item is laid out yet, so nothing
                        // is loaded.
                        if (findLastVisibleItemPosition != -1) {
                            UserFootprintActivity userFootprintActivity = (UserFootprintActivity) target;
                            // Example: with 30 items, seeing position 24 or later requests more.
                            // The first argument true marks the call as load-more.
                            if (findLastVisibleItemPosition >= userFootprintActivity.adapter.items.size() - 6) {
                                userFootprintActivity.getViewModel().loadFootprints(true, false);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                // The showcase triggers on any movement in either direction, not only on a
                // downward scroll.
                if (dy != 0 || dx != 0) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    GridLayoutManager gridLayoutManager = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
                    if (gridLayoutManager != null) {
                        int findLastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                        if (findLastVisibleItemPosition != -1) {
                            MineShowcaseFragment mineShowcaseFragment = (MineShowcaseFragment) target;
                            // The threshold is 5 from the end and uses the adapter's item count.
                            // The target user id is passed along with the load-more flag.
                            if (findLastVisibleItemPosition >= mineShowcaseFragment.adapter.getItemCount() - 5) {
                                mineShowcaseFragment.getViewModel().loadShowcase(mineShowcaseFragment.getTargetUserId(), true, false);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
