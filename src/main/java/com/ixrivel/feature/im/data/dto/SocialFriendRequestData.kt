/*
 * Holds one friend request and derives the name and message to show, plus whether the request is
 * still pending.
 */
package com.ixrivel.feature.im.data.dto

data class SocialFriendRequestData(
    val id: Long = 0,
    val userId: Long = 0,
    val nickname: String? = null,
    val remark: String? = null,
    val avatar: String? = null,
    val signature: String? = null,
    val applyReason: String? = null,
    val status: Int = 0,
    val createTime: String? = null,
    val updateTime: String? = null
) {
    /**
     * A blank remark such as "  " trims to empty and is skipped, so the trimmed nickname is used
     * instead; if both are blank or null the result is an empty string.
     */
    fun displayNickname(): String =
        remark?.trim().takeIf { !it.isNullOrEmpty() }
            ?: nickname?.trim()?.takeIf { it.isNotEmpty() }
            ?: ""

    fun displayMessage(): String = applyReason?.trim() ?: ""

    val isPending: Boolean
        get() = status == STATUS_PENDING

    companion object {
        const val STATUS_PENDING = 0
        const val STATUS_ACCEPTED = 1
        const val STATUS_REJECTED = 2
    }
}
