/*
 * A RecyclerView scroll listener whose type picks one of two behaviours. Type 0 hides the keyboard
 * when the user starts dragging while the controller's EditText has focus. Type 1 asks for more
 * items when a grid nears its end. Each type reacts in only one callback, and any other type does
 * nothing. source and arg hold the objects for the chosen behaviour.
 */
package app.textinput;

import android.app.Activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.mine.grid.MineVideoGridAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final Object source;
    public final Object arg;
    public final int type;

    /**
     * Argument order is type, then source, then arg; for type 0 these are the EditTextController
     * and the Activity, for type 1 the grid adapter and the load-more function.
     */
    public ScrollListener(int i, Object controller, Object activity) {
        this.type = i;
        this.source = controller;
        this.arg = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView rv, int state) {
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(rv, "recyclerView");
                // Only state 1, RecyclerView.SCROLL_STATE_DRAGGING, counts; idle and settling
                // changes leave the keyboard alone.
                if (state == 1) {
                    EditTextController controller = (EditTextController) source;
                    if (controller.editText.hasFocus()) {
                        controller.hideKeyboard((Activity) arg);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onScrolled(RecyclerView rv, int dx, int dy) {
        switch (type) {
            case 1:
                Intrinsics.checkNotNullParameter(rv, "rv");
                RecyclerView.Adapter adapter = (MineVideoGridAdapter) source;
                kotlin.jvm.functions.Function0 loadMore = (kotlin.jvm.functions.Function0) arg;
                Intrinsics.checkNotNullParameter(adapter, "adapter");
                Intrinsics.checkNotNullParameter(loadMore, "loadMore");
                
                int count = adapter.getItemCount();
                if (count > 0) {
                    RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
                    LinearLayoutManager gridLayoutManager = null;
                    // Only a GridLayoutManager is handled; with any other layout manager,
                    // including a plain LinearLayoutManager, loadMore is never called.
                    if (layoutManager instanceof GridLayoutManager) {
                        gridLayoutManager = (GridLayoutManager) layoutManager;
                    }
                    if (gridLayoutManager != null) {
                        int lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                        // Example: with 20 items, a last visible position of 16 satisfies 16 >= 20
                        // - 4, so more items are requested.
                        boolean shouldLoadMore = lastVisibleItem >= count - 4;
                        boolean cannotScrollDown = true ^ rv.canScrollVertically(1);
                        // Either condition is enough; canScrollVertically(1) is false at the
                        // bottom and also when the content fits on screen. onScrolled fires many
                        // times per scroll, so loadMore can be called repeatedly and has to
                        // tolerate repeated calls.
                        if (shouldLoadMore || cannotScrollDown) {
                            loadMore.invoke();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
