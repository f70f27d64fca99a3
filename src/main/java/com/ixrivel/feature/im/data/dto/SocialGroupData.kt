/*
 * Holds one group's profile and the current user's membership in that group, as parsed from JSON
 * by Gson, and derives display text and permission flags from it. The numeric switch fields all go
 * through one check that counts only the value 1 as on. Title methods build on the resolved list
 * name, which takes the trimmed group name first and then the user's remark. The conversation id
 * is built from the group id after it is parsed to a number.
 */
package com.ixrivel.feature.im.data.dto

import com.google.gson.annotations.SerializedName
import com.ixrivel.service.im.protocol.ImConversationIds

/**
 * Each SerializedName annotation lets one field take its value from any of several JSON keys.
 * Fields without the annotation are read only from a key with the exact property name.
 */
data class SocialGroupData(
    @SerializedName(value = "groupId", alternate = ["id", "group_id"])
    val groupId: String? = null,
    val groupStatus: Int = 0,
    @SerializedName(value = "groupName", alternate = ["name", "group_name", "title"])
    val groupName: String? = null,
    @SerializedName(value = "groupAvatar", alternate = ["avatar", "group_avatar", "headImg", "headUrl"])
    val groupAvatar: String? = null,
    @SerializedName(value = "groupSignature", alternate = ["signature", "group_signature", "introduction"])
    val groupSignature: String? = null,
    @SerializedName(value = "groupAnnouncement", alternate = ["announcement", "group_announcement"])
    val groupAnnouncement: String? = null,
    @SerializedName(value = "announcementPublisher", alternate = ["publisherId", "publisher_id"])
    val announcementPublisher: String? = null,
    val announcementUpdateTime: String? = null,
    val groupType: Int = 0,
    @SerializedName(value = "currentMemberCount", alternate = ["memberCount", "member_count", "current_member_count"])
    val currentMemberCount: Int = 0,
    @SerializedName(value = "maxMemberCount", alternate = ["max_member_count"])
    val maxMemberCount: Int = 0,
    val ownerId: String? = null,
    val creatorId: String? = null,
    val createTime: String? = null,
    val roleType: Int = 0,
    @SerializedName(value = "groupUserNick", alternate = ["group_user_nick", "userGroupNick"])
    val groupUserNick: String? = null,
    @SerializedName(value = "userGroupRemark", alternate = ["user_group_remark", "groupRemark"])
    val userGroupRemark: String? = null,
    val joinTime: String? = null,
    /** 0=不允许直接邀请；1=允许 */
    val allowInvite: Int = 0,
    @SerializedName(value = "inviteMaxNum", alternate = ["invite_max_num"])
    val inviteMaxNum: Int = 0,
    val allowAddFriend: Int = 0,
    /** 接受 muteAll 或 isMuteAll */
    @SerializedName(value = "muteAll", alternate = ["isMuteAll"])
    val muteAll: Boolean = false,
    /** 0=关；1=开 */
    @SerializedName(value = "allowMemberMute", alternate = ["partialMute", "allow_member_mute"])
    val allowMemberMute: Int = 0,
    /** 0=进群无需审核；1=进群需管理员审核 */
    val joinVerifyType: Int = 0,
    /** 0=不允许管理员撤别人消息；1=允许 */
    @SerializedName(value = "allowAdminRecallOthers", alternate = ["allow_admin_recall_others"])
    val allowAdminRecallOthers: Int = 0
) {

    // Trims the id and parses it. For example, " 123 " gives 123, while null, blank or non-numeric
    // text gives 0.
    fun resolvedGroupId(): Long = groupId?.trim()?.toLongOrNull() ?: 0L

    /**
     * 当前用户是否为群主(roleType=1)或管理员(roleType=2)。
     */
    fun canManageGroup(): Boolean = roleType == 1 || roleType == 2

    fun isOwner(): Boolean = roleType == 1

    // Only exactly 1 counts as on, so 0, 2 or -1 all read as off.
    fun isSettingEnabled(value: Int): Boolean = value == 1

    /** 后端群设置：普通邀请是否允许（1 允许） */
    fun isInviteAllowed(): Boolean = isSettingEnabled(allowInvite)

    /** 是否需要管理员审核（joinVerifyType=1） */
    fun resolveInviteConfirmEnabled(): Boolean = isSettingEnabled(joinVerifyType)

    /** muteAll / isMuteAll */
    fun isMuteAllEnabled(): Boolean = muteAll

    /** partialMute / allow_member_mute */
    fun isPartialMuteEnabled(): Boolean = isSettingEnabled(allowMemberMute)

    /** allowAdminRecallOthers == 1 */
    fun isAdminRecallOthersEnabled(): Boolean = isSettingEnabled(allowAdminRecallOthers)

    /** 是否可通过邀请链接加入：普通邀请开放，或需管理员确认 */
    fun canJoinViaInviteLink(): Boolean = isInviteAllowed() || resolveInviteConfirmEnabled()

    /** 进群是否需管理员审核（joinVerifyType=1） */
    fun requiresJoinAdminReview(): Boolean = resolveInviteConfirmEnabled()

    // If the id cannot be parsed, the group conversation id is built from 0.
    fun conversationId(): String = ImConversationIds.buildGroup(resolvedGroupId())

    // This is an empty string when both the group name and the remark are blank or null.
    fun displayName(): String = resolvedGroupListName().orEmpty()

    // Uses half-width parentheses with the display name, which may be empty. For example, a blank
    // name with 5 members gives "(5)".
    fun displayChatTitle(): String = formatTitleWithMemberCount()

    fun displayListTitle(): String {
        val name = displayName().trim()
        // A blank name gives an empty title even when the member count is positive.
        if (name.isEmpty()) return ""
        return formatTitleWithMemberCount(name = name, fullWidthParens = true)
    }

    fun resolvedGroupAnnouncement(): String = groupAnnouncement?.trim().orEmpty()

    /** 优先 groupName，其次 userGroupRemark（用户给群设置的备注名） */
    fun resolvedGroupListName(): String? =
        groupName?.trim()?.takeIf { it.isNotEmpty() }
            ?: userGroupRemark?.trim()?.takeIf { it.isNotEmpty() }

    // This is false only when both the group name and the remark are null or blank after trimming.
    fun hasGroupListDisplayName(): Boolean = resolvedGroupListName() != null

    companion object {
        /**
         * Applies the same half-width rule as formatTitleWithMemberCount, but needs no instance.
         * For example, "Team" with 3 gives "Team(3)", and with 0 gives "Team".
         */
        fun formatChatTitle(name: String, memberCount: Int): String {
            if (memberCount <= 0) return name
            return "$name($memberCount)"
        }
    }

    fun formatTitleWithMemberCount(
        name: String = displayName(),
        memberCount: Int = currentMemberCount,
        fullWidthParens: Boolean = false
    ): String {
        // A count of zero or less gives the name alone. For example, "Team" with 4 gives "Team（4）"
        // using full-width parentheses, or "Team(4)" without them.
        if (memberCount <= 0) return name
        return if (fullWidthParens) {
            "$name（$memberCount）"
        } else {
            "$name($memberCount)"
        }
    }
}
