/*
 * Holds order counts per status as parsed by Gson; every parameter has a default, so the class
 * gets a no-arg constructor and any field missing from the response stays 0.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

data class SpiritOrderStatusCount(
    @SerializedName("toAcceptCount") val toAcceptCount: Int = 0,
    @SerializedName("toShipCount") val toShipCount: Int = 0,
    @SerializedName("toReceiveCount") val toReceiveCount: Int = 0,
    @SerializedName("toReviewCount") val toReviewCount: Int = 0,
    @SerializedName("completedCount") val completedCount: Int = 0,
    @SerializedName(value = "refundCount", alternate = ["toRefundCount", "refundingCount"])
    val refundCount: Int = 0
)
