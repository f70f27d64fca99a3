/*
 * Works out when an order's payment window ends and formats the time left. Only status 0 gets a
 * deadline. A server countdown counted from now comes first, then a parsed expiry time, then
 * creation time plus the 30-minute default. Timestamps may be epoch seconds, epoch milliseconds or
 * dates read in the device time zone. The remaining-time helpers clamp at zero and round partial
 * units up.
 */
@file:JvmName("OrderPayCountdownKt")

package com.ixrivel.feature.mall.data

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** 商城待支付订单默认剩余时间（30 分钟，后端未返回时兜底）。 */
const val MALL_ORDER_PAY_COUNTDOWN_MS = 30L * 60 * 1000

/**
 * 待支付截止时间（毫秒）。
 * 优先 [countdownSeconds]，其次 [expiredTime]，再次 [createTime]+30分钟。
 */
fun resolvePayExpireAtMillis(
    orderStatus: Int,
    countdownSeconds: Long,
    expiredTime: String?,
    createTime: String?,
): Long? {
    if (orderStatus != 0) return null
    if (countdownSeconds > 0L) {
        return System.currentTimeMillis() + countdownSeconds * 1000L
    }
    parseTimeToMillis(expiredTime)?.let { return it }
    parseTimeToMillis(createTime)?.let { return it + MALL_ORDER_PAY_COUNTDOWN_MS }
    return null
}

fun OrderInfo.resolvePayExpireAtMillis(): Long? =
    resolvePayExpireAtMillis(orderStatus, countdownSeconds, expiredTime, createTime)

/** `HH:mm:ss`，不足 1 秒按 1 秒计。 */
fun formatPayCountdownHms(remainMs: Long): String {
    // Rounding up means 1 ms shows 00:00:01 and 3,600,001 ms shows 01:00:01; hours are not capped
    // at 24.
    val total = ((remainMs + 999L) / 1000L)
    val h = total / 3600L
    val mi = (total % 3600L) / 60L
    val s = total % 60L
    return run {
        val locale = Locale.getDefault()
        String.format(locale, "%02d:%02d:%02d", h, mi, s)
    }
}

/** `mm:ss`，不足 1 秒按 1 秒计（分钟不截断）。 */
fun formatPayCountdownMmSs(remainMs: Long): String {
    val total = ((remainMs + 999L) / 1000L)
    // Minutes are not folded into hours, so 90 minutes prints as 90:00.
    val mi = total / 60L
    val s = total % 60L
    return run {
        val locale = Locale.getDefault()
        String.format(locale, "%02d:%02d", mi, s)
    }
}

/** 解析时间戳（秒或毫秒）或常见日期格式，失败返回 null。 */
fun parseTimeToMillis(raw: String?): Long? {
    val trimmed = raw?.trim().orEmpty()
    if (trimmed.isEmpty()) return null
    // Numbers above 10^12 are taken as milliseconds and smaller ones as seconds, so 1500 becomes
    // 1,500,000.
    trimmed.toLongOrNull()?.let { ts ->
        return if (ts > 1_000_000_000_000L) ts else ts * 1000L
    }
    val formats = arrayOf(
        "yyyy-MM-dd HH:mm:ss",
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mm:ss",
        "yyyy-MM-dd'T'HH:mm:ss.SSS",
        "yyyy/MM/dd HH:mm:ss",
    )
    for (pattern in formats) {
        try {
            // Each pattern gets a new non-lenient formatter; a failed parse throws, and the loop
            // moves on to the next pattern.
            val fmt = SimpleDateFormat(pattern, Locale.CHINA).apply {
                isLenient = false
                timeZone = TimeZone.getDefault()
            }
            fmt.parse(trimmed)?.let { return it.time }
        } catch (_: Exception) {
        }
    }
    return null
}

/** 截止时间相对 [nowMillis] 的剩余毫秒数（负数按 0 计）。 */
fun remainingPayMillis(expireAtMillis: Long, nowMillis: Long = System.currentTimeMillis()): Long =
    (expireAtMillis - nowMillis).coerceAtLeast(0L)

/** 剩余分钟数（向上取整）；已结束返回 0。 */
fun remainingPayMinutes(expireAtMillis: Long, nowMillis: Long = System.currentTimeMillis()): Int {
    val rawMs = remainingPayMillis(expireAtMillis, nowMillis)
    if (rawMs <= 0L) return 0
    // Adding 59,999 rounds up, so 61,000 ms gives 2 minutes and 1 ms gives 1.
    return ((rawMs + 59_999L) / 60_000L).toInt()
}
