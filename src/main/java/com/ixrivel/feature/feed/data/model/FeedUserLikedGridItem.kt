package com.ixrivel.feature.feed.data.model

/**
 * 方形九宫格卡片数据。
 */
data class FeedUserLikedGridItem(
    val feedId: Long,
    val authorUserId: Long,
    /** 卡片封面 URL，可为 null。 */
    val coverUrl: String?,
    val likeCount: Int,
    val liked: Boolean = false,
    val favorited: Boolean = false,
    val isYouvision: Boolean = false,
)
