/*
 * Turns date ranges and periods into request values: zero-padded yyyy-MM-dd strings and fixed
 * integer range codes.
 */
package com.ixrivel.feature.mall.data

import java.util.Locale

fun SpiritIncomeDateRange.formatApiDate(year: Int, month: Int, day: Int): String =
    String.format(Locale.US, "%04d-%02d-%02d", year, month, day)

fun SpiritIncomeDateRange.apiStartDate(): String =
    formatApiDate(startYear, startMonth, startDay)

fun SpiritIncomeDateRange.apiEndDate(): String =
    formatApiDate(endYear, endMonth, endDay)

/**
 * The codes 1–4 are part of the request contract, so they must not be renumbered.
 */
fun SpiritIncomePeriod.toApiTimeRange(): Int = when (this) {
    SpiritIncomePeriod.TODAY -> 1
    SpiritIncomePeriod.WEEK -> 2
    SpiritIncomePeriod.MONTH -> 3
    SpiritIncomePeriod.CUSTOM -> 4
}
