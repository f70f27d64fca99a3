package util

import app.util3.ByteSizeFormatter
import java.util.Calendar

/** A calendar in the device's time zone set to timeMillis. */
fun calendarOf(timeMillis: Long): Calendar = Calendar.getInstance().apply { timeInMillis = timeMillis }

/**
 * Calendar days from the day of fromMillis to the day of toMillis in the device's time zone (0 the
 * same day, 1 the day before, negative when fromMillis is later).
 */
fun daysBetween(fromMillis: Long, toMillis: Long): Int {
    val from = calendarOf(fromMillis).apply { clearTime() }
    val to = calendarOf(toMillis).apply { clearTime() }
    var days = 0
    if (from.before(to)) {
        while (from.before(to)) {
            from.add(Calendar.DAY_OF_MONTH, 1)
            days++
        }
    } else {
        while (to.before(from)) {
            to.add(Calendar.DAY_OF_MONTH, 1)
            days--
        }
    }
    return days
}

private fun Calendar.clearTime() {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

/** The size in bytes as the app shows file sizes (ByteSizeFormatter). */
fun Long.formatFileSize(): String = ByteSizeFormatter.formatByteSize(this)
