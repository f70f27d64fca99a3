/*
 * Groups one day's points detail items for Gson parsing, with a completion flag for that day.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

data class PointsDailyGroupDto(
    @SerializedName("date") val date: String = "",
    /** 当日是否已完成，默认 true */
    @SerializedName("isComplete") val isComplete: Boolean = true,
    @SerializedName("items") val items: List<PointsDetailItemDto> = emptyList(),
)
