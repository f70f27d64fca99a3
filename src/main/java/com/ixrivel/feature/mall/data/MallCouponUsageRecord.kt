/*
 * Holds one coupon record's title, validity, amount, rule and status label.
 */
package com.ixrivel.feature.mall.data

/**
 * Immutable data class, so equality compares all five fields.
 */
data class MallCouponUsageRecord(
    val title: String,
    val validity: String,
    val amountYuan: Double,
    val rule: String,
    val statusPill: String
)
