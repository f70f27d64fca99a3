package com.ixrivel.feature.im.data.dto

import com.google.gson.annotations.SerializedName

/** 分组置顶。 */
data class ImConversationGroupPinRequestDto(
    @SerializedName("pinned") val pinned: Boolean,
)
