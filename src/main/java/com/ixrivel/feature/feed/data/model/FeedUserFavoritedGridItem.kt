/*
 * Per-feed values built by toFavoritedGridItem, where coverUrl is null when the source URL is
 * blank or absent.
 */
package com.ixrivel.feature.feed.data.model

data class FeedUserFavoritedGridItem(
    val feedId: Long,
    val authorUserId: Long,
    val coverUrl: String?,
    val likeCount: Int,
    val liked: Boolean = false,
    val favorited: Boolean = false,
    val isYouvision: Boolean = false,
)
