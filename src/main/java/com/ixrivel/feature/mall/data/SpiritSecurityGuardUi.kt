/*
 * Turns order fields and live device readings into what the security-guard display shows. Battery
 * percent and GPS level are read from the order first, then from the device, and fall back to 0.
 * They are then bucketed into tiers, and each tier maps to a bar count, a colour, a label or an
 * icon. The ship time is parsed as an epoch value or as one of several date patterns. The result
 * becomes elapsed minutes, shown as minutes alone or as hours and minutes.
 */
package com.ixrivel.feature.mall.data

import android.content.Context
import com.ixrivel.feature.mall.data.local.SpiritGuardTokenStore
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * Returns null for blank or unparseable input. A 10-digit value such as 1700000000 is below 1e12,
 * so it is treated as seconds and becomes 1700000000000.
 */
private fun parseShipTimeMillis(raw: String?): Long? {
    val trimmed = raw?.trim().orEmpty()
    if (trimmed.isEmpty()) return null
    // 纯数字按时间戳处理，小于 13 位视为秒
    trimmed.toLongOrNull()?.takeIf { it > 0 }?.let { epoch ->
        return if (epoch < 1_000_000_000_000L) epoch * 1000L else epoch
    }
    // The patterns are tried in order, and the first positive result wins. A string without
    // seconds fails the first three patterns and matches only the last.
    val formats = listOf(
        "yyyy-MM-dd HH:mm:ss",
        "yyyy-MM-dd'T'HH:mm:ss",
        "yyyy/MM/dd HH:mm:ss",
        "yyyy-MM-dd HH:mm",
    )
    for (pattern in formats) {
        // A mismatch makes parse throw, so runCatching turns it into null and the loop moves on.
        runCatching {
            SimpleDateFormat(pattern, Locale.CHINA).parse(trimmed)?.time
        }.getOrNull()?.takeIf { it > 0 }?.let { return it }
    }
    return null
}

/**
 * Without a context, only the order's own flag counts. With a context, a token stored locally for
 * this orderNo also makes the guard active.
 */
fun OrderInfo.isSpiritSecurityGuardActive(context: Context? = null): Boolean =
    securityGuardEnabled || (context != null && SpiritGuardTokenStore.has(context, orderNo))

fun OrderInfo.showsSpiritSecurityGuardFooter(): Boolean = orderStatus == 5

fun OrderInfo.resolvedBatteryPercent(context: Context? = null): Int {
    // An order value outside 0..100, such as 120, is ignored and the device reading is used
    // instead. If neither exists, the result is 0.
    batteryPercent?.takeIf { it in 0..100 }?.let { return it }
    context?.let { SpiritGuardDeviceMetrics.readBatteryPercent(it)?.let { value -> return value } }
    return 0
}

fun OrderInfo.resolvedGpsSignalLevel(context: Context? = null): Int {
    // Order levels outside 0..5 are skipped, in the same way as the battery percent.
    gpsSignalLevel?.takeIf { it in 0..5 }?.let { return it }
    context?.let { SpiritGuardDeviceMetrics.readGpsSignalLevel(it)?.let { value -> return value } }
    return 0
}

fun OrderInfo.batteryTier(context: Context? = null): SpiritSecurityGuardBatteryTier {
    val percent = resolvedBatteryPercent(context)
    // For example, 35 gives MID. The fallback 0, or any device value outside 20..100, gives LOW.
    return when (percent) {
        in 50..100 -> SpiritSecurityGuardBatteryTier.HIGH
        in 20..49 -> SpiritSecurityGuardBatteryTier.MID
        else -> SpiritSecurityGuardBatteryTier.LOW
    }
}

fun OrderInfo.gpsTier(context: Context? = null): SpiritSecurityGuardGpsTier {
    val level = resolvedGpsSignalLevel(context)
    // For example, level 3 gives MEDIUM, while 0 or 1 gives WEAK.
    return when (level) {
        in 4..5 -> SpiritSecurityGuardGpsTier.STRONG
        in 2..3 -> SpiritSecurityGuardGpsTier.MEDIUM
        else -> SpiritSecurityGuardGpsTier.WEAK
    }
}

fun SpiritSecurityGuardGpsTier.activeBarCount(): Int = when (this) {
    SpiritSecurityGuardGpsTier.STRONG -> 5
    SpiritSecurityGuardGpsTier.MEDIUM -> 3
    SpiritSecurityGuardGpsTier.WEAK -> 1
}

fun SpiritSecurityGuardGpsTier.barActiveColor(): Int = when (this) {
    SpiritSecurityGuardGpsTier.STRONG -> 0xFF08B94E.toInt()
    SpiritSecurityGuardGpsTier.MEDIUM -> 0xFFFF7D00.toInt()
    SpiritSecurityGuardGpsTier.WEAK -> 0xFFF53F3F.toInt()
}

/** GPS 文案：强/中/弱 */
fun SpiritSecurityGuardGpsTier.labelRes(): Int = when (this) {
    SpiritSecurityGuardGpsTier.STRONG -> R.string.spirit_order_security_guard_gps_strong_short
    SpiritSecurityGuardGpsTier.MEDIUM -> R.string.spirit_order_security_guard_gps_medium_short
    SpiritSecurityGuardGpsTier.WEAK -> R.string.spirit_order_security_guard_gps_weak_short
}

fun SpiritSecurityGuardBatteryTier.iconRes(): Int = when (this) {
    SpiritSecurityGuardBatteryTier.HIGH -> R.drawable.ic_spirit_security_guard_battery_high
    SpiritSecurityGuardBatteryTier.MID -> R.drawable.ic_spirit_security_guard_battery_mid
    SpiritSecurityGuardBatteryTier.LOW -> R.drawable.ic_spirit_security_guard_battery_low
}

/**
 * Whole minutes are truncated, so 90 s becomes 1. A ship time later than now is clamped to 0, and
 * an unparseable time also gives 0.
 */
fun OrderInfo.deliveryElapsedMinutes(nowMs: Long = System.currentTimeMillis()): Long {
    parseShipTimeMillis(shipTime)?.let { shipMs ->
        return max(0L, TimeUnit.MILLISECONDS.toMinutes(nowMs - shipMs))
    }
    return 0L
}

fun formatDeliveryElapsedLabel(context: Context, minutes: Long): String {
    // A negative input is clamped to 0. For example, 125 becomes h=2 and m=5.
    val total = max(0L, minutes)
    return if (total < 60) {
        context.getString(R.string.spirit_order_security_guard_elapsed_min_only, total)
    } else {
        val h = total / 60
        val m = total % 60
        context.getString(R.string.spirit_order_security_guard_elapsed_h_min, h, m)
    }
}

fun OrderInfo.deliveryElapsedLabel(context: Context): String {
    return formatDeliveryElapsedLabel(context, deliveryElapsedMinutes())
}

fun formatDeliveryElapsedLabelFromSeconds(context: Context, durationSec: Long): String {
    // This rounds up to whole minutes: 61 s gives 2 and 1 s gives 1. Negative durations clamp to
    // 0.
    val minutes = max(0L, (durationSec + 59L) / 60L)
    return formatDeliveryElapsedLabel(context, minutes)
}
