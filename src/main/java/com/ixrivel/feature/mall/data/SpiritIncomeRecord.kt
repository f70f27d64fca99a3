/*
 * One income row: amount, status, settled flag, text fields and dayKey, all required.
 */
package com.ixrivel.feature.mall.data

data class SpiritIncomeRecord(
    val id: String,
    val amount: Double,
    val statusText: String,
    val settled: Boolean,
    val sourceLabel: String,
    val timeText: String,
    val fromText: String,
    val dayKey: String
)
