/*
 * Holds a group's details as seen by the current user. Ids arrive as strings, and the resolved
 * methods turn them into numbers or trimmed text, falling back to zero or empty.
 */
package com.ixrivel.feature.im.privatespace.domain

import com.google.gson.annotations.SerializedName

data class PrivateSpaceGroupInfoDto(
    @SerializedName("labelId") val labelId: String? = null,
    @SerializedName("groupId") val groupId: String? = null,
    @SerializedName("groupName") val groupName: String? = null,
    @SerializedName("avatarUrl") val avatarUrl: String? = null,
    @SerializedName(
        value = "groupSignature",
        alternate = ["signature", "group_signature", "introduction"],
    ) val groupSignature: String? = null,
    @SerializedName(
        value = "groupAnnouncement",
        alternate = ["announcement", "group_announcement"],
    ) val groupAnnouncement: String? = null,
    @SerializedName("memberCount") val memberCount: Int = 0,
    /** 1=群主、2=管理员，其余为普通成员 */
    @SerializedName("myRole") val myRole: Int = 0,
    @SerializedName("isMuteAll") val isMuteAll: Boolean = false,
    /** 当前用户在群内的群昵称（群成员 nickname） */
    @SerializedName("myGroupNick") val myGroupNick: String? = null,
    /** 当前用户对该群的备注昵称（可选） */
    @SerializedName("userGroupRemark") val userGroupRemark: String? = null,
    @SerializedName("privateStartMsgId") val privateStartMsgId: String? = null,
) {
    /**
     * Only roles 1 and 2 pass. The default of 0 means no management rights.
     */
    fun canManageGroup(): Boolean = myRole == 1 || myRole == 2

    /**
     * Example: " 42 " trims to 42. Null, blank or "4x" all yield 0.
     */
    fun resolvedGroupId(): Long = groupId?.trim()?.toLongOrNull() ?: 0L

    fun resolvedLabelId(): Long = labelId?.trim()?.toLongOrNull() ?: 0L

    /**
     * Null and whitespace-only values both become an empty string.
     */
    fun resolvedGroupSignature(): String = groupSignature?.trim().orEmpty()

    fun resolvedGroupAnnouncement(): String = groupAnnouncement?.trim().orEmpty()

}
