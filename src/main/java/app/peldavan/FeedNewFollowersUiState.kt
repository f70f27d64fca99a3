/*
 * Holds the new-followers screen state, which FollowersViewModel publishes as one immutable
 * snapshot through its state flow.
 */
package app.peldavan

import com.ixrivel.feature.feed.data.notification.follower.FeedNewFollowerItem

data class FeedNewFollowersUiState(
    val list: List<FeedNewFollowerItem>,
    val firstScreenSettled: Boolean,
    val hasMore: Boolean,
    val isPullRefreshing: Boolean,
    val loadMoreFailed: Boolean,
    val errorToast: String?,
)
