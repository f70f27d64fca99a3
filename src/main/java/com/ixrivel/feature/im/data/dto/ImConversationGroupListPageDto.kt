package com.ixrivel.feature.im.data.dto

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.ixrivel.service.im.remote.dto.FlexibleIntAdapter
import com.ixrivel.service.im.remote.dto.FlexibleLongAdapter

/** 分组列表分页。 */
data class ImConversationGroupListPageDto(
    @SerializedName("size") @JsonAdapter(FlexibleIntAdapter::class) val size: Int = 0,
    @SerializedName("current") @JsonAdapter(FlexibleIntAdapter::class) val current: Int = 0,
    @SerializedName("total") @JsonAdapter(FlexibleLongAdapter::class) val total: Long = 0,
    @SerializedName("records") val records: List<ImConversationGroupItemDto> = emptyList(),
)
