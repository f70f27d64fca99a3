package com.ixrivel.feature.mall.data

/**
 * 运费预估请求体。
 */
data class OrderFreightCalculateRequest(
    val sourceType: Int,
    val cartType: Int? = null,
    val spiritUserId: Long? = null,
    val address: OrderFreightAddress,
    val shopGroups: List<OrderFreightShopGroup>
)
