/*
 * Holds one request to join a group and derives the applicant's display name, a message to show
 * and whether the request is still pending.
 */
package com.ixrivel.feature.im.data.dto

data class SocialGroupApplyData(
    val id: Long = 0,
    val groupId: Long = 0,
    val groupName: String? = null,
    val groupAvatar: String? = null,
    val applyUserId: Long = 0,
    val applyUserNickname: String? = null,
    val applyUserAvatar: String? = null,
    val applyReason: String? = null,
    val applyStatus: Int = 0,
    val createTime: String? = null
) {
    fun displayNickname(): String = applyUserNickname?.trim() ?: ""

    // groupJoinPrefix is a format pattern that receives the trimmed group name
    fun displayMessage(groupJoinPrefix: String): String {
        val name = groupName?.trim() ?: ""
        // A non-blank group name takes precedence over the apply reason: name " Team " with
        // pattern "Join %s" gives "Join Team", and the reason is shown only when the name is null
        // or blank.
        if (name.isNotEmpty()) {
            return String.format(groupJoinPrefix, name)
        }
        return applyReason?.trim() ?: ""
    }

    val isPending: Boolean
        get() = applyStatus == STATUS_PENDING

    companion object {
        const val STATUS_PENDING = 0
        const val STATUS_APPROVED = 1
        const val STATUS_REJECTED = 2
    }
}
