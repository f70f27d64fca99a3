/*
 * Holds sales, income, order and visitor totals, each defaulting to zero.
 */
package com.ixrivel.feature.mall.data

data class SpiritWorkbenchStats(
    val salesAmount: Double = 0.0,
    val income: Double = 0.0,
    val orderCount: Int = 0,
    val visitorCount: Int = 0
)
