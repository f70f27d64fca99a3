package com.ixrivel.feature.feed.ui.moments.data

/** Returns a copy with the followed flag set to [followed]; other fields unchanged. */
internal fun FeedMomentListItem.withFollowed(followed: Boolean): FeedMomentListItem = when (this) {
    is FeedMomentListItem.ImagePost -> copy(isFollowed = followed)
    is FeedMomentListItem.VideoPost -> copy(isFollowed = followed)
}
