/*
 * Holds one private-space member entry as Gson reads it. The entry is a friend or a group, and
 * labelType tells which.
 */
package com.ixrivel.feature.im.privatespace.domain

import com.google.gson.annotations.SerializedName

data class PrivateSpaceMemberDto(
    @SerializedName("labelId") val labelId: String = "",
    @SerializedName("labelType") val labelType: Int = 0,
    @SerializedName("targetId") val targetId: Long = 0,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("avatarUrl") val avatarUrl: String? = null,
    @SerializedName("remark") val remark: String? = null,
    @SerializedName("memberCount") val memberCount: Int = 0
) {
    /**
     * Any labelType other than 1 or 2, including the default 0, makes both isFriend and isGroup
     * false.
     */
    val isFriend: Boolean get() = labelType == PrivateSpaceMemberLabelType.FRIEND
    val isGroup: Boolean get() = labelType == PrivateSpaceMemberLabelType.GROUP
}
