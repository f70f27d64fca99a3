/*
 * Normalizes freight appointment date and time strings into `date HH:mm:ss` form, derives an
 * `HH:mm` display value from a normalized string, and maps a delivery type to its badge label
 * resource.
 */
package com.ixrivel.feature.mall.data

/**
 * 预约日期与时间拼为 `日期 HH:mm:ss`；时间段冒号少于两个时补 `:00`。任一段为空返回 null。
 */
fun freightAppointmentSubmitDateTime(date: String, hm: String): String? {
    val d = date.trim()
    val time = hm.trim()
    if (d.isEmpty() || time.isEmpty()) return null
    val colonCount = time.count { it == ':' }
    val timeNorm = if (colonCount >= 2) time else "$time:00"
    return "$d $timeNorm"
}

/**
 * 规范化为 `日期 时间`：时间段仅含一个冒号时补 `:00`，含两个及以上冒号时不变。
 * 无法拆出日期与时间两段，或时间段不含冒号时返回 null。
 */
fun freightSubmitDateTimeNormalize(raw: String?): String? {
    val s = raw?.let { it.trim().toString() }.orEmpty()
    if (s.isEmpty()) return null
    // Splitting on whitespace runs tolerates several spaces between the parts; any segments after
    // the second are dropped.
    val parts = s.split(Regex("\\s+"))
    if (parts.size < 2) return null
    val datePart = parts[0]
    var hmPart = parts[1]
    val colons = hmPart.count { it == ':' }
    hmPart = when {
        colons >= 2 -> hmPart
        colons == 1 -> "$hmPart:00"
        else -> return null
    }
    return "$datePart $hmPart"
}

/**
 * 取规范化结果中时间段的前 5 个字符（`HH:mm`）；不足 5 个字符时返回 null。
 */
fun freightDateTimeDisplayHm(raw: String?): String? {
    val norm = freightSubmitDateTimeNormalize(raw) ?: return null
    // Normalization joins the parts with a single space, so this yields the whole time segment,
    // e.g. `09:30` becomes `09:30:00` and then `09:30`.
    val hyphenForSingleSpace = norm.substringAfter(' ', "")
    val hm = hyphenForSingleSpace.take(5)
    return if (hm.length == 5) hm else null
}

/**
 * Only type 2 selects the immediate badge; any other value, including 0, gets the appointment
 * badge.
 */
fun confirmDeliveryTypeLabelRes(type: Int): Int =
    if (type == 2) R.string.mall_checkout_delivery_badge_immediate else R.string.mall_checkout_delivery_badge_appointment
