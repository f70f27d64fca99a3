/*
 * Gson-mapped recent conversation record; every constructor parameter has a default, so missing
 * fields stay null or false.
 */
package com.ixrivel.feature.im.data.dto

import com.google.gson.annotations.SerializedName

/**
 * userGroupRemark is also read from the keys user_group_remark or groupRemark.
 */
data class ShareRecentChatData(
    val conversationId: String? = null,
    val conversationType: Int? = null,
    val targetId: Long? = null,
    val avatar: String? = null,
    val nickName: String? = null,
    val remark: String? = null,
    @SerializedName(value = "userGroupRemark", alternate = ["user_group_remark", "groupRemark"])
    val userGroupRemark: String? = null,
    val lastMessageTime: String? = null,
    val isSpirit: Boolean = false
)
