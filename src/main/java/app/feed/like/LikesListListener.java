/*
 * Sends the list's pull-to-refresh callback to the activity's reloadOrResetState and its load-more
 * callback to loadMoreIfNeeded, both static helpers called with the held activity.
 */
package app.feed.like;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ixrivel.feature.feed.ui.notification.like.FeedReceivedLikesActivity;
import refresh.RefreshListener2;

public final class LikesListListener implements OnLoadMoreListener, RefreshListener2 {
    public final FeedReceivedLikesActivity activity;

    public LikesListListener(FeedReceivedLikesActivity feedReceivedLikesActivity) {
        this.activity = feedReceivedLikesActivity;
    }

    @Override
    public final void onRefresh() {
        FeedReceivedLikesActivity.reloadOrResetState(this.activity);
    }

    @Override
    public final void onLoadMore() {
        FeedReceivedLikesActivity.loadMoreIfNeeded(this.activity);
    }
}
