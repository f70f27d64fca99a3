/*
 * Friend summary record with a helper that picks a usable friend id.
 */
package com.ixrivel.core.model

data class SocialFriendBrief(
    val id: Long? = null,
    val userId: Long? = null,
    val friendUserId: Long? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val remark: String? = null,
    val isSpirit: Boolean = false,
    val status: Int? = null,
    val createTime: String? = null,
    val updateTime: String? = null
) {
    /**
     * A positive friendUserId wins, then a positive userId, else null. For example, (0, 7) gives
     * 7.
     */
    fun resolvedFriendUserId(): Long? =
        friendUserId?.takeIf { it > 0L } ?: userId?.takeIf { it > 0L }
}
