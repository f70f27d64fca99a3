package com.ixrivel.feature.feed.data.notification.follower

/**
 * 已映射到 UI 列表项模型。
 */
data class FeedNewFollowerItem(
    val id: Long,
    val userId: Long,
    val nickname: String,
    val avatar: String?,
    val followedAt: Long,
    val isFollowed: Boolean,
)
