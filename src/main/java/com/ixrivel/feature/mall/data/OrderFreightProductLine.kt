package com.ixrivel.feature.mall.data

/** 运费预估请求 — 分组内商品行。 */
data class OrderFreightProductLine(
    val productId: Long,
    val skuId: Long,
    val quantity: Int
)
