/*
 * Turns a follower DTO from the server into a UI list item. The ISO-8601 create time becomes epoch
 * millis, and the list id is hashed from the user id and that time. The shown name is built from a
 * remark or the nickname.
 */
package com.ixrivel.feature.feed.data.notification.follower

import com.ixrivel.core.model.resolveUserDisplayName
import java.time.Instant

/**
 * Blank or unparsable input gives 0 instead of throwing, so the mapping still succeeds.
 */
private fun parseCreateTime(raw: String?): Long {
    if (raw.isNullOrBlank()) return 0L
    return try {
        Instant.parse(raw).toEpochMilli()
    } catch (e: Exception) {
        0L
    }
}

/**
 * The same user and time always give the same id, e.g. user 12 at 345 hashes the string "12345".
 */
private fun stableFollowerItemId(userId: Long, followedAt: Long): Long =
    "$userId$followedAt".hashCode().toLong()

fun FeedNewFollowerDto.toItem(localRemark: String? = null): FeedNewFollowerItem {
    val followedAt = parseCreateTime(createTime)
    val id = stableFollowerItemId(userId, followedAt)
    // 服务端返回的备注优先于本地备注
    val displayRemark = remark?.trim()?.takeIf { it.isNotEmpty() } ?: localRemark
    return FeedNewFollowerItem(
        id = id,
        userId = userId,
        nickname = resolveUserDisplayName(displayRemark, nickname),
        avatar = avatar?.takeIf { it.isNotBlank() },
        followedAt = followedAt,
        isFollowed = isFollowedBack,
    )
}
