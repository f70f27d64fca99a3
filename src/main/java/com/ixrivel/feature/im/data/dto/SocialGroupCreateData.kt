/*
 * Holds group details read from JSON by Gson, plus an accessor that turns the text group id into a
 * Long.
 */
package com.ixrivel.feature.im.data.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so absent JSON keys keep them; the announcement is also read from two
 * alternate key names.
 */
data class SocialGroupCreateData(
    val groupId: String? = null,
    val groupName: String? = null,
    val groupStatus: Int = 0,
    val groupAvatar: String? = null,
    val groupSignature: String? = null,
    @SerializedName(value = "groupAnnouncement", alternate = ["announcement", "group_announcement"])
    val groupAnnouncement: String? = null,
    val groupType: Int = 0,
    val currentMemberCount: Int = 0,
    val maxMemberCount: Int = 0,
    val ownerId: String? = null,
    val creatorId: String? = null,
    val createTime: String? = null,
) {
    /** 去除空白后转成 Long，为空或非数字时返回 0 */
    fun resolvedGroupId(): Long =
        groupId?.trim()?.toLongOrNull() ?: 0L
}
