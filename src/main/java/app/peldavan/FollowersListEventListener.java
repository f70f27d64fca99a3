/*
 * Lets one object serve both the adapter's load-more callback and the pull-to-refresh callback,
 * forwarding each to a static method of FeedNewFollowersActivity with the stored activity.
 */
package app.peldavan;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ixrivel.feature.feed.ui.notification.follower.FeedNewFollowersActivity;

import refresh.RefreshListener2;

public final class FollowersListEventListener implements OnLoadMoreListener, RefreshListener2 {
    public final FeedNewFollowersActivity activity;

    public FollowersListEventListener(FeedNewFollowersActivity activity) {
        this.activity = activity;
    }

    @Override // com.chad.library.adapter.base.listener.OnLoadMoreListener
    public final void onLoadMore() {
        FeedNewFollowersActivity.loadMoreIfNeeded(activity);
    }

    @Override // app.refresh.RefreshListener2
    public final void onRefresh() {
        // Pull-to-refresh goes to reloadOrResetState, a separate path from load-more.
        FeedNewFollowersActivity.reloadOrResetState(activity);
    }
}
