/*
 * Share group entry where userGroupRemark is read from userGroupRemark, user_group_remark or
 * groupRemark, and the other fields are read by their own names.
 */
package com.ixrivel.feature.im.data.dto

import com.google.gson.annotations.SerializedName

data class ShareGroupData(
    val groupId: Long? = null,
    val groupName: String? = null,
    @SerializedName(value = "userGroupRemark", alternate = ["user_group_remark", "groupRemark"])
    val userGroupRemark: String? = null,
    val groupAvatar: String? = null
)
