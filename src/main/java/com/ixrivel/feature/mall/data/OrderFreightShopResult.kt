package com.ixrivel.feature.mall.data

/**
 * 运费预估结果 — 按店铺 / 达人分组。
 */
data class OrderFreightShopResult(
    val shopId: Long = 0L,
    val spiritUserId: Long? = null,
    val deliveryType: Int = 0,
    val freightAmount: Double = 0.0
)
