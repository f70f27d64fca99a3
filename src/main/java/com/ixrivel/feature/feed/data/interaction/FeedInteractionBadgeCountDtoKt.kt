@file:JvmName("FeedInteractionBadgeCountDtoKt")

package com.ixrivel.feature.feed.data.interaction

import badge.BadgeCount

/**
 * 统一互动徽标计数；负数归零。
 */
fun FeedInteractionBadgeCountDto.toBadgeCount(): BadgeCount = BadgeCount(
    if (newLikeCount < 0) 0 else newLikeCount,
    if (newFollowerCount < 0) 0 else newFollowerCount,
    if (newCommentCount < 0) 0 else newCommentCount,
    if (newContactCount < 0) 0 else newContactCount,
)
