/*
 * Pairs a numeric income type code with its display text.
 */
package com.ixrivel.feature.mall.data

data class SpiritIncomeTypeData(
    val incomeType: Int = 0,
    val incomeTypeText: String = "",
)
