/*
 * One shop's amount, listed inside the available-coupons request.
 */
package com.ixrivel.feature.mall.data

data class OrderAvailableCouponShopItem(
    val shopId: String,
    val shopAmount: Double,
)
