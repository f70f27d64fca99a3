/*
 * Contract a moments screen offers its host: the list's RecyclerView, a refresh that can scroll to
 * the top, a feed lock toggle and an apply-friend callback, on top of PullToRefreshTrigger.
 */
package app.feed.moments;

import kotlin.jvm.functions.Function0;

import androidx.recyclerview.widget.RecyclerView;

import app.main.shell.PullToRefreshTrigger;

public interface FeedMomentsView extends PullToRefreshTrigger {
    RecyclerView momentRecyclerView();

    void refreshMoments(boolean scrollToTop);

    void setFeedLocked(boolean locked);

    void setOnApplyFriendClickListener(Function0<kotlin.Unit> callback);
}
