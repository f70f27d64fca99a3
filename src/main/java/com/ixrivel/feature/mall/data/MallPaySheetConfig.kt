package com.ixrivel.feature.mall.data

/**
 * 支付面板所需的订单参数。
 */
data class MallPaySheetConfig(
    val amount: Double,
    val description: String? = null,
    val payExpireAtMillis: Long? = null,
    val preferredPayMethod: String? = null,
    val prodChannelTypes: List<Int>? = null,
)
