/*
 * Converts a received-comment DTO into the item shown in feed notifications, normalizing blank
 * fields and resolving the display name and times.
 */
package com.ixrivel.feature.feed.data.notification.comment

import com.ixrivel.core.model.resolveUserDisplayName
import app.location2.AppHelper
import app.location2.DateTimeFormatter2

/**
 * A server remark that is non-empty after trimming wins, else localRemark is used. Blank avatar or
 * cover URLs become null, missing content becomes "", and isYouvision counts as true only when it
 * equals 1.
 */
fun FeedReceivedCommentDto.toItem(localRemark: String? = null): FeedReceivedCommentItem {
    return FeedReceivedCommentItem(
        id = commentId,
        userId = userId,
        nickname =
            resolveUserDisplayName(
                remark = remark?.trim()?.takeIf { it.isNotEmpty() } ?: localRemark,
                nickname = nickname,
            ),
        avatar = avatar?.takeIf { it.isNotBlank() },
        feedId = feedId,
        commentText = content.orEmpty(),
        thumbnailUrl = feedCoverUrl?.takeIf { it.isNotBlank() },
        isYouvision = isYouvision == 1,
        commentedAt = AppHelper.parseDateToMillis(createTime),
        displayTime =
            DateTimeFormatter2.displayTime(eventTime, createTime),
    )
}
