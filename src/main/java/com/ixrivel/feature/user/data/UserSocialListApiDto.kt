package com.ixrivel.feature.user.data

import com.ixrivel.core.model.resolveUserDisplayName

/**
 * [UserSocialListUserDto] → [UserSocialListItem]（头像、签名空白归一化为 null）。
 *
 * @param localRemark 本地备注；若 API 已带非空 `remark` 则优先 API
 */
internal fun UserSocialListUserDto.toItem(localRemark: String? = null): UserSocialListItem =
    UserSocialListItem(
        userId = userId,
        nickname = resolveUserDisplayName(
            remark = remark?.trim()?.takeIf { it.isNotEmpty() } ?: localRemark,
            nickname = nickname,
        ),
        avatar = avatar?.trim()?.takeIf { it.isNotBlank() },
        signature = signature?.trim()?.takeIf { it.isNotBlank() },
        followStatus = followStatus
    )
