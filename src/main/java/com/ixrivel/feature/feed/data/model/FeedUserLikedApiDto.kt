/*
 * Maps a liked-feed DTO to a liked grid item with the same rules as toFavoritedGridItem.
 */
package com.ixrivel.feature.feed.data.model

fun FeedUserLikedFeedDto.toLikedGridItem(): FeedUserLikedGridItem? {
    // Feed ids of zero or below yield null, and blank cover URLs also map to null.
    if (this.feedId <= 0L) return null
    return FeedUserLikedGridItem(
        feedId = this.feedId,
        authorUserId = this.userId,
        coverUrl = this.feedCoverUrl?.takeIf { !it.isBlank() },
        likeCount = this.likeCount,
        liked = this.isLiked,
        favorited = this.isFavorited,
        isYouvision = this.isYouvision == 1,
    )
}
