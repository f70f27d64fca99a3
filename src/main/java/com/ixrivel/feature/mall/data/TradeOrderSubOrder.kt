/*
 * Holds one sub-order's fields; each is nullable and defaults to null.
 */
package com.ixrivel.feature.mall.data

data class TradeOrderSubOrder(
    val subOrderNo: String? = null,
    val shopId: String? = null,
    val amount: Double? = null,
    val title: String? = null,
    val settlePeriodTime: String? = null,
    val royaltyFreeze: Boolean? = null,
)
