package com.ixrivel.feature.feed.data.notification.like

import app.location2.AppHelper
import app.location2.DateTimeFormatter2
import com.ixrivel.core.model.resolveUserDisplayName

/**
 * feed 点赞项 → 展示用
 *
 * 显示名优先使用服务端 remark（去空白后非空），其次 [localRemark]，再交给 resolveUserDisplayName 处理昵称回退。
 */
fun FeedReceivedLikeDto.toItem(localRemark: String? = null): FeedReceivedLikeItem {
    val timeMillis = AppHelper.parseDateToMillis(createTime)
    // Built only from user, feed and parsed create time, so the same like reloaded keeps its id.
    val id = stableLikeItemId(userId, feedId, timeMillis)
    return FeedReceivedLikeItem(
        id = id,
        userId = userId,
        nickname = resolveUserDisplayName(remark?.trim()?.takeIf { it.isNotEmpty() } ?: localRemark, nickname),
        avatar = avatar?.takeIf { it.isNotBlank() },
        feedId = feedId,
        isYouvision = isYouvision == 1,
        thumbnailUrl = feedCoverUrl?.takeIf { it.isNotBlank() },
        likedAt = timeMillis,
        displayTime = DateTimeFormatter2.displayTime(eventTime, createTime),
    )
}

private fun stableLikeItemId(userId: Long, feedId: Long, likedAt: Long): Long {
    // The id is a 64-bit hash of the delimited fields, so it uses the full Long range, and equal inputs
    // always give equal ids.
    return "$userId:$feedId:$likedAt".fold(1125899906842597L) { h, c -> 31 * h + c.code }
}
