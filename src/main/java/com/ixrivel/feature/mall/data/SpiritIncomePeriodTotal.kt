/*
 * Pairs a count with an amount, both zero by default.
 */
package com.ixrivel.feature.mall.data

data class SpiritIncomePeriodTotal(val count: Int = 0, val amount: Double = 0.0)
