/*
 * Holds one page of conversation records, read by Gson from the JSON keys size, current, total and
 * records. The numeric paging fields are read through the flexible int and long adapters, and
 * total is kept as a Long.
 */
package com.ixrivel.feature.im.data.dto

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.ixrivel.service.im.remote.dto.FlexibleIntAdapter
import com.ixrivel.service.im.remote.dto.FlexibleLongAdapter
import com.ixrivel.service.im.remote.dto.ImConversationItemDto

data class ImConversationGroupConversationsPageDto(
    @SerializedName("size") @JsonAdapter(FlexibleIntAdapter::class) val size: Int = 0,
    @SerializedName("current") @JsonAdapter(FlexibleIntAdapter::class) val current: Int = 0,
    @SerializedName("total") @JsonAdapter(FlexibleLongAdapter::class) val total: Long = 0,
    @SerializedName("records") val records: List<ImConversationItemDto> = emptyList(),
)
