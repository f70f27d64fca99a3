/*
 * Holds an inclusive custom date range as separate year, month (1-based) and day fields, and
 * repairs it into a valid selection. The window runs from January 1 five years back to today,
 * start must not follow end, and the span is capped at MAX_CUSTOM_SPAN_DAYS. alignedToAnchor
 * clamps to the window, collapses an inverted range onto the anchored side, then trims the span
 * while keeping that side fixed. normalized swaps an inverted range instead of collapsing it. The
 * window bounds are recomputed from the current time on every call.
 */
package com.ixrivel.feature.mall.data

import java.util.Calendar

data class SpiritIncomeDateRange(
    val startYear: Int,
    val startMonth: Int,
    val startDay: Int,
    val endYear: Int,
    val endMonth: Int,
    val endDay: Int,
) {
    /**
     * @param anchorEnd 为 true 时以结束日为锚点，否则以开始日为锚点
     */
    fun alignedToAnchor(anchorEnd: Boolean): SpiritIncomeDateRange {
        // Clamping happens first so that the ordering and span checks only see dates inside the
        // window.
        val clamped = clampedToAvailableWindow()
        val aligned = if (anchorEnd) {
            // When the end is anchored and the start lies after it, the start is moved onto the
            // end, giving a one-day range. The end the user picked is kept.
            if (clamped.endMillis() < clamped.startMillis()) {
                clamped.copy(
                    startYear = clamped.endYear,
                    startMonth = clamped.endMonth,
                    startDay = clamped.endDay,
                )
            } else {
                clamped
            }
        } else {
            // This mirrors the branch above: when the start is anchored, an end before the start
            // is pulled up to the start.
            if (clamped.startMillis() > clamped.endMillis()) {
                clamped.copy(
                    endYear = clamped.startYear,
                    endMonth = clamped.startMonth,
                    endDay = clamped.startDay,
                )
            } else {
                clamped
            }
        }
        // Span trimming also moves only the non-anchor side, so the anchored date survives both
        // steps.
        return aligned.clampedToMaxSpan(anchorEnd = anchorEnd)
    }

    fun clampedToAvailableWindow(): SpiritIncomeDateRange {
        val min = availableMinCal()
        val max = availableMaxCal()
        val start = calendarAt(startYear, startMonth, startDay).clampCal(min, max)
        val end = calendarAt(endYear, endMonth, endDay).clampCal(min, max)
        // Calendar.MONTH is 0-based, so 1 is added back to match this class's 1-based month
        // fields.
        return SpiritIncomeDateRange(
            start.get(java.util.Calendar.YEAR),
            start.get(java.util.Calendar.MONTH) + 1,
            start.get(java.util.Calendar.DAY_OF_MONTH),
            end.get(java.util.Calendar.YEAR),
            end.get(java.util.Calendar.MONTH) + 1,
            end.get(java.util.Calendar.DAY_OF_MONTH),
        )
    }

    /**
     * Gives the latest end a picker may offer for the current start: start plus 89 days, capped at
     * today. That allows an inclusive span of at most MAX_CUSTOM_SPAN_DAYS.
     */
    fun maxEndCal(): java.util.Calendar {
        val start = calendarAt(startYear, startMonth, startDay)
        val end = java.util.Calendar.getInstance().apply {
            timeInMillis = start.timeInMillis
            add(java.util.Calendar.DAY_OF_MONTH, MAX_CUSTOM_SPAN_DAYS - 1)
        }
        val max = availableMaxCal()
        return if (end.after(max)) max else end
    }

    /**
     * Gives the earliest start allowed for the current end: end minus 89 days, floored at the
     * window minimum.
     */
    fun minStartCal(): java.util.Calendar {
        val end = calendarAt(endYear, endMonth, endDay)
        val start = java.util.Calendar.getInstance().apply {
            timeInMillis = end.timeInMillis
            add(java.util.Calendar.DAY_OF_MONTH, -(MAX_CUSTOM_SPAN_DAYS - 1))
        }
        val min = availableMinCal()
        return if (start.before(min)) min else start
    }

    private fun clampedToMaxSpan(anchorEnd: Boolean): SpiritIncomeDateRange {
        val start = calendarAt(startYear, startMonth, startDay)
        val end = calendarAt(endYear, endMonth, endDay)
        // A range whose daysBetweenInclusive count equals the limit is returned unchanged; only
        // longer ranges are trimmed.
        if (daysBetweenInclusive(start, end) <= MAX_CUSTOM_SPAN_DAYS) return this
        return if (anchorEnd) {
            // The end is kept and the start is set to end minus 89 days, so counting both ends the
            // range covers exactly 90 days.
            val adjustedStart = java.util.Calendar.getInstance().apply {
                timeInMillis = end.timeInMillis
                add(java.util.Calendar.DAY_OF_MONTH, -(MAX_CUSTOM_SPAN_DAYS - 1))
            }
            copy(
                startYear = adjustedStart.get(java.util.Calendar.YEAR),
                startMonth = adjustedStart.get(java.util.Calendar.MONTH) + 1,
                startDay = adjustedStart.get(java.util.Calendar.DAY_OF_MONTH),
                endYear = endYear,
                endMonth = endMonth,
                endDay = endDay,
            )
        } else {
            // The start is kept and the end is set to start plus 89 days. The result is not
            // re-clamped to the window here.
            val adjustedEnd = java.util.Calendar.getInstance().apply {
                timeInMillis = start.timeInMillis
                add(java.util.Calendar.DAY_OF_MONTH, MAX_CUSTOM_SPAN_DAYS - 1)
            }
            copy(
                endYear = adjustedEnd.get(java.util.Calendar.YEAR),
                endMonth = adjustedEnd.get(java.util.Calendar.MONTH) + 1,
                endDay = adjustedEnd.get(java.util.Calendar.DAY_OF_MONTH),
            )
        }
    }

    fun normalized(anchorEnd: Boolean = false): SpiritIncomeDateRange {
        // An inverted range is swapped here rather than collapsed, and no window clamping happens
        // in this method.
        val ordered = if (startMillis() <= endMillis()) {
            this
        } else {
            copy(
                startYear = endYear,
                startMonth = endMonth,
                startDay = endDay,
                endYear = startYear,
                endMonth = startMonth,
                endDay = startDay,
            )
        }
        return ordered.clampedToMaxSpan(anchorEnd = anchorEnd)
    }

    fun endMillis(): Long = calendarAt(endYear, endMonth, endDay).timeInMillis

    fun startMillis(): Long = calendarAt(startYear, startMonth, startDay).timeInMillis

    companion object {
        /**
         * Sets how many years back the selectable window opens; the window starts on January 1 of
         * that year.
         */
        const val MAX_RANGE_YEARS = 5
        const val MAX_CUSTOM_SPAN_DAYS = 90

        /**
         * The default range runs from one calendar month ago to today. Calendar.add clamps the
         * day, so the 31st going back into a 30-day month becomes the 30th. A month is well under
         * 90 days, so normalized does not trim it.
         */
        fun defaultUntilToday(): SpiritIncomeDateRange {
            val today = java.util.Calendar.getInstance()
            val start = java.util.Calendar.getInstance().apply {
                add(java.util.Calendar.MONTH, -1)
            }
            return SpiritIncomeDateRange(
                startYear = start.get(java.util.Calendar.YEAR),
                startMonth = start.get(java.util.Calendar.MONTH) + 1,
                startDay = start.get(java.util.Calendar.DAY_OF_MONTH),
                endYear = today.get(java.util.Calendar.YEAR),
                endMonth = today.get(java.util.Calendar.MONTH) + 1,
                endDay = today.get(java.util.Calendar.DAY_OF_MONTH),
            ).clampedToAvailableWindow().normalized()
        }

        /**
         * Returns midnight on January 1 of the year MAX_RANGE_YEARS back, so that whole earliest
         * year is selectable.
         */
        fun availableMinCal(): java.util.Calendar =
            java.util.Calendar.getInstance().apply {
                add(java.util.Calendar.YEAR, -MAX_RANGE_YEARS)
                set(java.util.Calendar.MONTH, java.util.Calendar.JANUARY)
                set(java.util.Calendar.DAY_OF_MONTH, 1)
                set(java.util.Calendar.HOUR_OF_DAY, 0)
                set(java.util.Calendar.MINUTE, 0)
                set(java.util.Calendar.SECOND, 0)
                set(java.util.Calendar.MILLISECOND, 0)
            }

        /**
         * Returns today with the time fields zeroed; because it is recomputed on each call, the
         * window moves forward as days pass.
         */
        fun availableMaxCal(): java.util.Calendar =
            java.util.Calendar.getInstance().apply {
                set(java.util.Calendar.HOUR_OF_DAY, 0)
                set(java.util.Calendar.MINUTE, 0)
                set(java.util.Calendar.SECOND, 0)
                set(java.util.Calendar.MILLISECOND, 0)
            }
    }
}
