/*
 * Holds the total income and the monthly income, both defaulting to zero.
 */
package com.ixrivel.feature.mall.data

data class SpiritIncomeSummaryData(
    val totalIncome: Double = 0.0,
    val monthIncome: Double = 0.0,
)
