/*
 * Pairs an income type code with a label; neither has a default.
 */
package com.ixrivel.feature.mall.data

data class SpiritIncomeTypeOption(
    val incomeType: Int,
    val label: String,
)
