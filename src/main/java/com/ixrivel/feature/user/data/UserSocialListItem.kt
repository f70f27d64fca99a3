/*
 * A follow or fan row, plus helpers that read its followStatus code.
 */
package com.ixrivel.feature.user.data

/**
 * 关注/粉丝列表中的一行；[followStatus] 为 1 表示已关注对方，为 2 表示互相关注。
 */
data class UserSocialListItem(
    val userId: Long,
    val nickname: String,
    val avatar: String?,
    val signature: String?,
    val followStatus: Int
)

/**
 * Status 2 (mutual) also counts as followed by me.
 */
fun UserSocialListItem.isFollowedByMe(): Boolean =
    followStatus == 1 || followStatus == 2

fun UserSocialListItem.isMutualFollow(): Boolean = followStatus == 2
