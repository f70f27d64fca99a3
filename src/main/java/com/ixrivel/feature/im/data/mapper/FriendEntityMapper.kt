/*
 * Converts friend records in both directions between the transfer object SocialFriendData and the
 * stored FriendEntity. Fields pass through unchanged except avatar, which both directions clean so
 * that blank or default-image URLs become null. Only entity creation validates ids, returning null
 * instead of building a row.
 */
package com.ixrivel.feature.im.data.mapper

import com.ixrivel.feature.im.data.dto.SocialFriendData
import com.ixrivel.service.social.data.entity.FriendEntity

fun SocialFriendData.toEntity(ownerUserId: Long): FriendEntity? {
    val normalizedFriendUserId = friendUserId ?: return null
    // A null friendUserId, or either id zero or below (say ownerUserId -1), yields null, so
    // callers must drop such records.
    if (normalizedFriendUserId <= 0 || ownerUserId <= 0) return null

    return FriendEntity(
        ownerUserId = ownerUserId,
        friendUserId = normalizedFriendUserId,
        nickname = nickname,
        avatar = avatar.normalizeAvatarUrl(),
        remark = remark,
        isSpirit = isSpirit,
        status = status,
        createTime = createTime,
        updateTime = updateTime,
    )
}

fun FriendEntity.toSocialFriendData(): SocialFriendData {
    return SocialFriendData(
        friendUserId = friendUserId,
        nickname = nickname,
        avatar = avatar.normalizeAvatarUrl(),
        remark = remark,
        isSpirit = isSpirit,
        status = status,
        createTime = createTime,
        updateTime = updateTime,
    )
}

// Returns the trimmed avatar URL, or null when it is blank or points to the default avatar image.
private fun String?.normalizeAvatarUrl(): String? {
    val trimmed = this?.trim()?.takeIf { it.isNotEmpty() } ?: return null
    val path = trimmed.trim().trimEnd('/')
    if (path.isEmpty()) return null
    // For "img/Default.PNG/" the trailing slash is cut, the last segment "Default.PNG" matches
    // ignoring case, and null results.
    if (path.substringAfterLast('/', path).equals("default.png", ignoreCase = true)) return null
    if (path.endsWith("avatar/default.png", ignoreCase = true)) return null
    // Returns the trimmed input, not path, so a trailing slash survives.
    return trimmed
}
