/*
 * Groups the amounts for one after-sale refund, each defaulting to zero, plus a last-item flag.
 */
package com.ixrivel.feature.mall.data

/**
 * Only maxRefundAmountTip is nullable and defaults to null, so readers must handle it being
 * absent.
 */
data class AfterSaleRefundCalcData(
    val payAmount: Double = 0.0,
    val refundedAmount: Double = 0.0,
    val maxRefundAmount: Double = 0.0,
    val discountAllocation: Double = 0.0,
    val pointsDeduction: Double = 0.0,
    val freightAllocation: Double = 0.0,
    val isLastItem: Boolean = false,
    val maxRefundAmountTip: String? = null
)
