/*
 * Converts epoch millis to and from the IM API date-time text, and compares two such texts by
 * their parsed millis.
 */
package com.ixrivel.service.im.remote.dto

import app.location2.AppHelper
import java.text.SimpleDateFormat
import java.util.Locale

const val IM_API_DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"

fun formatMillisToImDateTime(millis: Long): String {
    // Zero or negative millis give an empty string.
    return if (millis > 0L) {
        runCatching {
            // A new formatter is built on each call, because SimpleDateFormat is not thread-safe.
            SimpleDateFormat(IM_API_DATE_TIME_PATTERN, Locale.US).format(millis)
        }.getOrDefault("")
    } else {
        ""
    }
}

fun isImDateTimeNewerOrEqual(incoming: String?, existing: String?): Boolean {
    return parseImDateTimeToMillis(incoming) >= parseImDateTimeToMillis(existing)
}

fun parseImDateTimeToMillis(raw: String?): Long {
    return AppHelper.parseDateToMillis(raw)
}
