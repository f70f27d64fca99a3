/*
 * Turns workbench data into display strings: a location line that hides bare coordinates,
 * per-period date ranges that end today, grouped amounts and the check for the accepting status.
 */
package com.ixrivel.feature.mall.data

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import java.util.Locale

/**
 * Matches two signed decimal numbers separated by a comma, such as "31.23, 121.47", so that
 * coordinate-only text is blanked out.
 */
private val COORDINATE_LINE_REGEX = Regex("""^-?\d+(?:\.\d+)?\s*,\s*-?\d+(?:\.\d+)?$""")

/**
 * 优先地址；若无地址再用省市区；若内容为「经纬度」形态则不展示。
 */
fun SpiritUserCenterInfo.locationDisplayLine(): String {
    var line = address.trim()
    // Province, city and district are joined with no separator after blanks and repeats are
    // dropped, so "Shanghai", "Shanghai", "Pudong" gives "ShanghaiPudong".
    if (line.isBlank()) {
        line = listOf(province, city, district)
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
            .joinToString("")
    }
    return sanitizeAddressDisplayLine(line)
}

fun sanitizeAddressDisplayLine(line: String): String {
    val trimmed = line.trim()
    if (trimmed.isEmpty()) return ""
    if (COORDINATE_LINE_REGEX.matches(trimmed)) return ""
    return trimmed
}


const val SPIRIT_WORK_STATUS_RESTING: Int = 0
const val SPIRIT_WORK_STATUS_ACCEPTING: Int = 1

private val WORKBENCH_STATS_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

/**
 * 返回（开始日, 结束日）的格式化字符串。**结束日固定为「今天」**；开始日随维度变化：
 * [SpiritWorkbenchOverviewPeriod.TODAY] 同今天；[SpiritWorkbenchOverviewPeriod.WEEK] 为本周一～今天。
 * TODAY 时首末相同。
 */
fun SpiritWorkbenchOverviewPeriod.statsDateRange(today: LocalDate = LocalDate.now()): Pair<String, String> {
    val start = when (this) {
        SpiritWorkbenchOverviewPeriod.TODAY -> today
        // previousOrSame returns today itself when today is a Monday, so the week never starts
        // seven days early.
        SpiritWorkbenchOverviewPeriod.WEEK -> today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        SpiritWorkbenchOverviewPeriod.MONTH -> today.with(TemporalAdjusters.firstDayOfMonth())
    }
    return Pair(
        start.format(WORKBENCH_STATS_DATE),
        today.format(WORKBENCH_STATS_DATE),
    )
}

/**
 * Locale.US fixes the separators, so 1234567.5 becomes "1,234,567.50".
 */
fun Double.formatAmountWithGrouping(): String =
    String.format(Locale.US, "%,.2f", this)

fun isSpiritWorkStatusAccepting(status: Int): Boolean = status == SPIRIT_WORK_STATUS_ACCEPTING
