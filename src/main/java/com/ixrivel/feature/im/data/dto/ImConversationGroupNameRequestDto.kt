package com.ixrivel.feature.im.data.dto

import com.google.gson.annotations.SerializedName

/** 分组名称（及头像）请求。 */
data class ImConversationGroupNameRequestDto(
    @SerializedName("groupName") val groupName: String,
    @SerializedName("groupAvatar") val groupAvatar: String? = null,
)
