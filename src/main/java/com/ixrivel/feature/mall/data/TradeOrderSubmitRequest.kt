package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

/**
 * 提交订单请求体。
 */
data class TradeOrderSubmitRequest(
    val userId: Long,
    val sourceType: Int,
    val cartType: Int? = null,
    val deliveryTimeType: Int? = null,
    val deliveryTimeStart: String? = null,
    val deliveryTimeEnd: String? = null,
    val address: TradeOrderSubmitAddress,
    val payMethod: String,
    val channelCode: String? = null,
    val shopGroups: List<TradeOrderSubmitShopGroup>,
    val channel: String? = null,
    val sessionId: String? = null,
    @SerializedName(value = "requestId", alternate = ["request_id"])
    val requestId: String? = null,
)
