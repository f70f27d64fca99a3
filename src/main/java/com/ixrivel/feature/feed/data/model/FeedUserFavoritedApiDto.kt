/*
 * Maps a favorited-feed DTO to a grid item, or returns null when feedId is not positive.
 */
package com.ixrivel.feature.feed.data.model

fun FeedUserFavoritedFeedDto.toFavoritedGridItem(): FeedUserFavoritedGridItem? {
    if (this.feedId <= 0L) return null
    // Blank cover URLs become null, and only an isYouvision value of 1 counts as true.
    return FeedUserFavoritedGridItem(
        feedId = this.feedId,
        authorUserId = this.userId,
        coverUrl = this.feedCoverUrl?.takeIf { !it.isBlank() },
        likeCount = this.likeCount,
        liked = this.isLiked,
        favorited = this.isFavorited,
        isYouvision = this.isYouvision == 1,
    )
}
