/*
 * Carries the result of submitting an order: order number, amount, expiry time, notify URL and any
 * sub-orders.
 */
package com.ixrivel.feature.mall.data

data class TradeOrderSubmitResponse(
    val orderNo: String?,
    val amount: Double? = null,
    val expiredTime: String?,
    val notifyUrl: String?,
    val prodChannelTypes: List<Int>? = null,
    val orderSpecialType: Int = 0,
    val subOrders: List<TradeOrderSubOrder>? = null,
)
