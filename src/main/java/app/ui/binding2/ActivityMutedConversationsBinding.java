package app.ui.binding2;

import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.ixrivel.core.widget.IxrivelLoadingView;

import app.ui.binding.EmptyStateBinding;

/**
 * View binding for activity_muted_conversations; MutedConversationsBindingInflater builds it.
 */
public final class ActivityMutedConversationsBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final EmptyStateBinding emptyState;
    public final IxrivelLoadingView loadingView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public ActivityMutedConversationsBinding(FrameLayout rootView, EmptyStateBinding emptyState, IxrivelLoadingView loadingView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.emptyState = emptyState;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
