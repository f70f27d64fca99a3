/*
 * Gson-mapped record of one invited user as the server sends it. Every field has a default, so a
 * value built without arguments has zero ids and null strings and lists. Role types, the join time
 * and the invite channel stay raw strings here.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

data class InvitationUserDto(
    @SerializedName("invitationId")
    val invitationId: Long = 0L,
    @SerializedName("userId")
    val userId: Long = 0L,
    @SerializedName("nickname")
    val nickname: String? = null,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("maskedPhone")
    val maskedPhone: String? = null,
    @SerializedName("roleTypes")
    val roleTypes: List<String>? = null,
    @SerializedName("inviteChannel")
    val inviteChannel: String? = null,
    @SerializedName("joinTime")
    val joinTime: String? = null,
    @SerializedName("remark")
    val remark: String? = null
)
