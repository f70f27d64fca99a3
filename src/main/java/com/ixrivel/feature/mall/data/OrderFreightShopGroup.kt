package com.ixrivel.feature.mall.data

/** 运费预估请求 — 店铺 / 灵魂人物分组。 */
data class OrderFreightShopGroup(
    val shopId: Long? = null,
    val spiritUserId: Long? = null,
    val products: List<OrderFreightProductLine>
)
