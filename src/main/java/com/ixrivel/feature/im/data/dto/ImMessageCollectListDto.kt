package com.ixrivel.feature.im.data.dto

import com.google.gson.annotations.SerializedName

/** 消息收藏列表。 */
data class ImMessageCollectListDto(
    @SerializedName("hasMore") val hasMore: Boolean = false,
    @SerializedName("records") val records: List<ImMessageCollectRecordDto> = emptyList(),
)
