/*
 * Holds total and monthly income amounts, both zero by default.
 */
package com.ixrivel.feature.mall.data

data class SpiritIncomeHeader(
    val totalAmount: Double = 0.0,
    val monthAmount: Double = 0.0
)
