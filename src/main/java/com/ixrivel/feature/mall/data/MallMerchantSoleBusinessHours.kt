package com.ixrivel.feature.mall.data

/**
 * 商家独享定制营业时间：星期多选 + 每日营业时间段。
 */
data class MallMerchantSoleBusinessHours(
    val weekdays: Set<Int> = emptySet(),
    val startHour: Int = DEFAULT_START_HOUR,
    val startMinute: Int = DEFAULT_START_MINUTE,
    val endHour: Int = DEFAULT_END_HOUR,
    val endMinute: Int = DEFAULT_END_MINUTE,
) {
    fun toTimeRangeLabel(): String = formatTimeRange(startHour, startMinute, endHour, endMinute)

    fun toDisplayLabel(): String {
        val daysLabel = formatWeekdays(weekdays)
        val timeLabel = toTimeRangeLabel()
        return if (daysLabel.isBlank()) {
            timeLabel
        } else {
            "$daysLabel $timeLabel"
        }
    }

    /** 提交用的值，与展示文案相同 */
    fun toSubmitValue(): String = toDisplayLabel()

    /** 转换为接口提交对象（星期按顺序排列） */
    fun toApiPayload(): MerchantBusinessHoursPayload {
        val daysCodes = weekdays
            .sorted()
            .map { weekdayToApiCode(it) }
        return MerchantBusinessHoursPayload(
            days = daysCodes,
            timeStart = formatTime(startHour, startMinute),
            timeEnd = formatTime(endHour, endMinute),
        )
    }

    companion object {
        const val DEFAULT_START_HOUR: Int = 9

        const val DEFAULT_START_MINUTE: Int = 0

        const val DEFAULT_END_HOUR: Int = 12

        const val DEFAULT_END_MINUTE: Int = 0

        val WEEKDAY_ORDER: List<Int> = listOf(1, 2, 3, 4, 5, 6, 7)

        fun weekdayToApiCode(day: Int): String = when (day) {
            1 -> ""
            2 -> ""
            3 -> ""
            4 -> ""
            5 -> ""
            6 -> ""
            7 -> ""
            else -> ""
        }

        fun apiCodeToWeekday(code: String): Int? = when (code.uppercase()) {
            "MON" -> 1
            "TUE" -> 2
            "WED" -> 3
            "THU" -> 4
            "FRI" -> 5
            "SAT" -> 6
            "SUN" -> 7
            else -> null
        }

        fun formatTime(hour: Int, minute: Int): String = "${pad2(hour)}:${pad2(minute)}"

        fun formatTimeRange(
            startHour: Int,
            startMinute: Int,
            endHour: Int,
            endMinute: Int,
        ): String = "${formatTime(startHour, startMinute)}-${formatTime(endHour, endMinute)}"

        fun parseApiPayload(payload: MerchantBusinessHoursPayload?): MallMerchantSoleBusinessHours {
            if (payload == null) return defaultSelection()
            val weekdays = payload.days
                .mapNotNull { apiCodeToWeekday(it) }
                .toSet()
            val startParts = payload.timeStart.split(*charArrayOf())
            val endParts = payload.timeEnd.split(*charArrayOf())
            return MallMerchantSoleBusinessHours(
                weekdays = weekdays,
                startHour = startParts.getOrNull(0)?.toIntOrNull() ?: DEFAULT_START_HOUR,
                startMinute = startParts.getOrNull(1)?.toIntOrNull() ?: DEFAULT_START_MINUTE,
                endHour = endParts.getOrNull(0)?.toIntOrNull() ?: DEFAULT_END_HOUR,
                endMinute = endParts.getOrNull(1)?.toIntOrNull() ?: DEFAULT_END_MINUTE,
            )
        }

        val HOUR_OPTIONS: List<Int> = (0..23).toList()

        val MINUTE_OPTIONS: List<Int> = (0..59 step MINUTE_STEP).toList()

        private const val MINUTE_STEP: Int = 15

        fun minutesToIndex(minute: Int): Int {
            return (minute / MINUTE_STEP).coerceIn(0, MINUTE_OPTIONS.lastIndex)
        }

        fun indexToMinute(index: Int): Int {
            return MINUTE_OPTIONS.getOrElse(index) { 0 }
        }

        fun parse(value: String?): MallMerchantSoleBusinessHours {
            val text = value?.trim().orEmpty()
            if (text.isBlank()) return defaultSelection()

            val timeMatch = Regex("").find(text)
            val startHour = timeMatch?.groupValues?.getOrNull(1)?.toIntOrNull() ?: DEFAULT_START_HOUR
            val startMinute = timeMatch?.groupValues?.getOrNull(2)?.toIntOrNull() ?: DEFAULT_START_MINUTE
            val endHour = timeMatch?.groupValues?.getOrNull(3)?.toIntOrNull() ?: DEFAULT_END_HOUR
            val endMinute = timeMatch?.groupValues?.getOrNull(4)?.toIntOrNull() ?: DEFAULT_END_MINUTE

            // 去掉时间段后剩下的星期部分
            val dayPart = text.replace(timeMatch?.value ?: "", "")
                .trim()
                .trim(' ', '、', ',', '，')

            val weekdays = when {
                dayPart.isBlank() -> emptySet()
                dayPart.contains("") -> WEEKDAY_ORDER.toSet()
                else -> dayPart.split('、', ',', '，')
                    .map { it.trim() }
                    .filter { it.isNotEmpty() }
                    .mapNotNull { label -> labelToWeekday(label) }
                    .toSet()
            }

            return MallMerchantSoleBusinessHours(
                weekdays = weekdays,
                startHour = startHour,
                startMinute = startMinute,
                endHour = endHour,
                endMinute = endMinute,
            )
        }

        private fun labelToWeekday(label: String): Int? = when (label) {
            "周一" -> 1
            "周二" -> 2
            "周三" -> 3
            "周四" -> 4
            "周五" -> 5
            "周六" -> 6
            "周日" -> 7
            else -> null
        }

        fun formatWeekdays(days: Set<Int>): String {
            if (days.size == 7) return ""
            if (days.isEmpty()) return ""
            return days.sorted().joinToString("") { weekdayLabel(it) }
        }

        fun weekdayLabel(day: Int): String = when (day) {
            1 -> ""
            2 -> ""
            3 -> ""
            4 -> ""
            5 -> ""
            6 -> ""
            7 -> ""
            else -> ""
        }

        private fun pad2(value: Int): String = value.toString().padStart(2, '0')

        fun defaultSelection(): MallMerchantSoleBusinessHours = MallMerchantSoleBusinessHours(
            weekdays = WEEKDAY_ORDER.toSet(),
            startHour = DEFAULT_START_HOUR,
            startMinute = DEFAULT_START_MINUTE,
            endHour = DEFAULT_END_HOUR,
            endMinute = DEFAULT_END_MINUTE,
        )
    }
}
