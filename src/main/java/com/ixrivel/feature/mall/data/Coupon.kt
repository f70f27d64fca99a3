/*
 * Describes a coupon as shown in lists, with display texts, shop ownership, expiry and
 * applicability; every field is nullable and defaults to an empty string, zero or false.
 */
package com.ixrivel.feature.mall.data

data class Coupon(
    val couponId: String? = "",
    val couponTemplateId: String? = "",
    val couponBelongType: Int? = 0,
    val groupTitle: String? = "",
    val couponName: String? = "",
    val discountText: String? = "",
    val thresholdText: String? = "",
    val scopeText: String? = "",
    val shopId: String? = "",
    val shopName: String? = "",
    val stackableFlag: Int? = 0,
    val expireTime: String? = "",
    val applicable: Boolean? = false,
    val notApplicableReason: String? = "",
    val expectedDiscountAmount: Double? = 0.0,
    val expectedDiscountText: String? = ""
)
