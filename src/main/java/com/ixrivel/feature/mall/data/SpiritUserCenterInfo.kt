package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

/**
 * 灵修师用户中心信息
 */
data class SpiritUserCenterInfo(
    val workStatus: Int = 0,
    val salesAmount: Double = 0.0,
    @SerializedName(value = "incomeAmount", alternate = ["earnings", "profitAmount", "income"])
    val incomeAmount: Double = 0.0,
    val orderCount: Int = 0,
    val visitorCount: Int = 0,
    val balance: Long = 0L,
    @SerializedName(value = "pendingAcceptCount", alternate = ["pendingOrderCount", "waitAcceptCount"])
    val pendingAcceptCount: Int = 0,
    @SerializedName(value = "pendingShipCount", alternate = ["pendingStockCount", "waitShipCount"])
    val pendingShipCount: Int = 0,
    @SerializedName(value = "pendingReceiveCount", alternate = ["pendingDeliveryCount", "waitReceiveCount"])
    val pendingReceiveCount: Int = 0,
    @SerializedName(value = "pendingReviewCount", alternate = ["waitReviewCount"])
    val pendingReviewCount: Int = 0,
    @SerializedName(value = "completedCount", alternate = ["finishedCount", "doneCount"])
    val completedCount: Int = 0,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val province: String = "",
    val city: String = "",
    val district: String = "",
    val address: String = ""
)
