package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixrivel.core.widget.IxrivelLoadingView;

/** The discover video feed page (fragment_feed_discover_video_feed), inflated by FeedDiscoverVideoFeedBindingInflater. */
public final class FeedFragmentBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout commentContainer;
    public final ImageView ivEntryCover;
    public final RecyclerView recyclerView;
    public final IxrivelLoadingView loadingView;
    public final View viewVideoBlocker;

    public FeedFragmentBinding(FrameLayout root, FrameLayout commentContainer, ImageView ivEntryCover, RecyclerView recyclerView,
            IxrivelLoadingView loadingView, View viewVideoBlocker) {
        this.root = root;
        this.commentContainer = commentContainer;
        this.ivEntryCover = ivEntryCover;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.viewVideoBlocker = viewVideoBlocker;
    }

    /** The feed list, read as rvVideoFeed by the entry video page. */
    public final RecyclerView getRvVideoFeed() {
        return recyclerView;
    }

    /** The first-screen loading view, read as viewFirstScreenLoading by the entry video page. */
    public final IxrivelLoadingView getViewFirstScreenLoading() {
        return loadingView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
