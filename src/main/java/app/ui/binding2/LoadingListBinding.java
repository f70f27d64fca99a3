/*
 * Bundles a FrameLayout root with a refresh container, a list, a loading view and a nested
 * EmptyStateBinding. getRoot() returns the frame.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrivel.core.widget.IxrivelLoadingView;

import app.ui.binding.EmptyStateBinding;
import androidx.viewbinding.ViewBinding;

public final class LoadingListBinding implements ViewBinding {
    public final FrameLayout rootView;

    /**
     * This is a binding object rather than a view, so its views are reached through its own
     * fields.
     */
    public final EmptyStateBinding stateView;

    public final IxrivelLoadingView loadingView;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * The caller must look up all five views and pass them in this order. Nothing here checks
     * them.
     */
    public LoadingListBinding(
            FrameLayout rootView,
            EmptyStateBinding stateView,
            IxrivelLoadingView loadingView,
            RecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.stateView = stateView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
