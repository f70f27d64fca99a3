package com.ixrivel.feature.feed.data.notification.comment

import com.ixrivel.core.model.resolveUserDisplayName
import app.location2.AppHelper
import app.location2.DateTimeFormatter2

/**
 * A server remark that is non-empty after trimming wins over localRemark. Blank avatar or cover
 * URLs become null. isYouvision is true only for 1.
 */
fun FeedReceivedCommentDto.toItem(localRemark: String? = null): FeedReceivedCommentItem {
    return FeedReceivedCommentItem(
        commentId = commentId,
        peerUserId = userId,
        peerName =
            resolveUserDisplayName(
                remark = remark?.trim()?.takeIf { it.isNotEmpty() } ?: localRemark,
                nickname = nickname,
            ),
        peerHeadUrl = avatar?.takeIf { it.isNotBlank() },
        feedId = feedId,
        feedTitle = content.orEmpty(),
        coverUrl = feedCoverUrl?.takeIf { it.isNotBlank() },
        isYouvision = isYouvision == 1,
        updateTime = AppHelper.parseDateToMillis(createTime),
        timeText =
            DateTimeFormatter2.displayTime(
                gmtBirth = eventTime,
                date = createTime,
                formatter = DateTimeFormatter2.shortFormat,
            ),
    )
}
