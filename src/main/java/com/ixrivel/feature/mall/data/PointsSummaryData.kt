/*
 * Gson model of a points balance with earned and used totals, each defaulting to 0.0 when its key
 * is absent.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

data class PointsSummaryData(
    @SerializedName("currentPoints")
    val currentPoints: Double = 0.0,
    @SerializedName("totalEarnedPoints")
    val totalEarnedPoints: Double = 0.0,
    @SerializedName("totalUsedPoints")
    val totalUsedPoints: Double = 0.0
)
