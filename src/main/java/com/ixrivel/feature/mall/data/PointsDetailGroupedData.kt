/*
 * Gson model for one page of points groups; absent keys leave hasMore false and dailyGroups empty.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

data class PointsDetailGroupedData(
    @SerializedName("hasMore")
    val hasMore: Boolean = false,
    @SerializedName("dailyGroups")
    val dailyGroups: List<PointsDailyGroupDto> = emptyList()
)
