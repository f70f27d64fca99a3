package com.ixrivel.feature.mall.data

/**
 * All fields have defaults, but a JSON null still leaves coupons null.
 */
data class CouponGroupData(
    val groupTitle: String? = "",
    val shopId: String? = "",
    val applicableCount: Int? = 0,
    val coupons: List<Coupon>? = emptyList()
)
