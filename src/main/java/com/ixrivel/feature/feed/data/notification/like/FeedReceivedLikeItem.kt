package com.ixrivel.feature.feed.data.notification.like

/**
 * 收到的点赞展示项
 *
 * - [displayTime] 在 DTO→Item 转换时生成
 */
data class FeedReceivedLikeItem(
    val id: Long,
    val userId: Long,
    val nickname: String,
    val avatar: String?,
    val feedId: Long,
    val isYouvision: Boolean = false,
    val thumbnailUrl: String?,
    val likedAt: Long,
    val displayTime: String = "",
)
