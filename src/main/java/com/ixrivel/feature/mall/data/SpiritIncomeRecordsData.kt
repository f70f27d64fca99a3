/*
 * Holds a total count and amount, a hasMore flag and day entries; defaults are zero, false and
 * empty.
 */
package com.ixrivel.feature.mall.data

data class SpiritIncomeRecordsData(
    val totalCount: Int = 0,
    val totalAmount: Double = 0.0,
    val hasMore: Boolean = false,
    val days: List<SpiritIncomeRecordsDayData> = emptyList()
)
