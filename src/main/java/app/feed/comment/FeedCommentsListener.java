/*
 * Serves as both the load-more listener and the refresh listener, passing the held activity to
 * static FeedReceivedCommentsActivity methods: onRefresh goes to onEmptyRetry and onLoadMore goes
 * to onRefreshRequested.
 */
package app.feed.comment;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ixrivel.feature.feed.ui.notification.comment.FeedReceivedCommentsActivity;
import refresh.RefreshListener2;

/**
 * Forwards refresh and load-more callbacks to FeedReceivedCommentsActivity.
 */
public final class FeedCommentsListener implements OnLoadMoreListener, RefreshListener2 {
    /**
     * Set once in the constructor and passed on unchecked to both forwarding calls.
     */
    public final FeedReceivedCommentsActivity activity;

    public FeedCommentsListener(FeedReceivedCommentsActivity activity) {
        this.activity = activity;
    }



    @Override
    public final void onRefresh() {
        FeedReceivedCommentsActivity.onEmptyRetry(this.activity);
    }

    @Override
    public final void onLoadMore() {
        FeedReceivedCommentsActivity.onRefreshRequested(this.activity);
    }
}
