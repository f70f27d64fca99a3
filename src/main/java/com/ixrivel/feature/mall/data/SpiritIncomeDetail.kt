/*
 * Date helpers: local-midnight Calendars from 1-based months, range clamping into a new Calendar,
 * inclusive day counts and a Chinese date label.
 */
package com.ixrivel.feature.mall.data

import java.util.Calendar
import java.util.Locale

private const val DAY_MILLIS = 24 * 60 * 60 * 1000L
/**
 * Month is 1-based: passing 3 sets Calendar month 2, which is March.
 */
fun calendarAt(year: Int, month: Int, day: Int): Calendar = Calendar.getInstance().apply {
    set(Calendar.YEAR, year)
    set(Calendar.MONTH, month - 1)
    set(Calendar.DAY_OF_MONTH, day)
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

internal fun Calendar.clampCal(min: Calendar, max: Calendar): Calendar {
    val ms = timeInMillis.coerceIn(min.timeInMillis, max.timeInMillis)
    return Calendar.getInstance().apply { timeInMillis = ms }
}

/**
 * Counts whole epoch-day buckets of the millis, so equal dates give 1 and reversed dates also give
 * 1.
 */
internal fun daysBetweenInclusive(start: Calendar, end: Calendar): Int {
    val s = start.timeInMillis / DAY_MILLIS
    val e = end.timeInMillis / DAY_MILLIS
    return (e - s + 1).toInt().coerceAtLeast(1)
}

fun formatSpiritIncomeDateLabel(year: Int, month: Int, day: Int): String =
    String.format(Locale.CHINA, "%d年%02d月%02d日", year, month, day)
