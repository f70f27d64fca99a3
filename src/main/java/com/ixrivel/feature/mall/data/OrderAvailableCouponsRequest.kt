/*
 * Pairs a user id with the amount for each shop in the order.
 */
package com.ixrivel.feature.mall.data

data class OrderAvailableCouponsRequest(
    val userId: String,
    val shopItems: List<OrderAvailableCouponShopItem>,
)
