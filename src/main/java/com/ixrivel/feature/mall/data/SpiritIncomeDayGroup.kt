/*
 * Holds one day's income records with their display label and subtotal, as built by toDayGroups.
 */
package com.ixrivel.feature.mall.data

data class SpiritIncomeDayGroup(
    val date: String,
    val dateLabel: String,
    val subtotal: Double,
    val records: List<SpiritIncomeRecord>,
)
