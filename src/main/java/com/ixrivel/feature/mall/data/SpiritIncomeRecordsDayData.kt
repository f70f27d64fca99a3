/*
 * Groups one day's income records with its date, display text and a subtotal amount.
 */
package com.ixrivel.feature.mall.data

data class SpiritIncomeRecordsDayData(
    val date: String = "",
    val dateText: String = "",
    val subtotalAmount: Double = 0.0,
    val records: List<SpiritIncomeRecordData> = emptyList(),
)
