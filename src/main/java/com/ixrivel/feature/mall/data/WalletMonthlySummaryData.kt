/*
 * Holds income and expense totals for one month; yearMonth may be null.
 */
package com.ixrivel.feature.mall.data

data class WalletMonthlySummaryData(
    val yearMonth:    String? = null,
    val incomeTotal:  Double  = 0.0,
    val expenseTotal: Double  = 0.0,
)
