/*
 * Converts income API response objects into the screen's models. Strings are trimmed, unusable
 * type options are dropped, and records are nested under their day group. Each record also gets a
 * settled flag and a short time text derived from occurTime. The mapper holds no state; each
 * function maps its input independently.
 */
package com.ixrivel.feature.mall.data

object SpiritIncomeApiMapper {

    fun toHeader(data: SpiritIncomeSummaryData): SpiritIncomeHeader = SpiritIncomeHeader(
        totalAmount = data.totalIncome,
        monthAmount = data.monthIncome,
    )

    fun toPeriodTotal(data: SpiritIncomeRecordsData): SpiritIncomePeriodTotal = SpiritIncomePeriodTotal(
        count = data.totalCount,
        amount = data.totalAmount,
    )

    /**
     * An option is kept only when its type is positive and its trimmed text is non-blank; anything
     * else is silently filtered out.
     */
    fun toTypeOptions(list: List<SpiritIncomeTypeData>): List<SpiritIncomeTypeOption> = list.mapNotNull { item ->
        val type = item.incomeType
        val text = item.incomeTypeText.trim()
        if (type <= 0 || text.isEmpty()) null else SpiritIncomeTypeOption(incomeType = type, label = text)
    }

    fun toDayGroups(days: List<SpiritIncomeRecordsDayData>): List<SpiritIncomeDayGroup> = days.map { day ->
        val key = day.date.trim()
        // A blank display label falls back to the raw date key, so a group always has some label
        // text.
        val label = day.dateText.trim().ifEmpty { day.date.trim() }
        SpiritIncomeDayGroup(
            date = key,
            dateLabel = label,
            subtotal = day.subtotalAmount,
            records = day.records.map { it.toRecord() },
        )
    }

    /**
     * dayKey is the part of occurTime before the first space, i.e. the date portion of a "date
     * time" string.
     */
    private fun SpiritIncomeRecordData.toRecord(): SpiritIncomeRecord = SpiritIncomeRecord(
        id = id.trim(),
        amount = amount,
        statusText = statusText.trim(),
        settled = isSettledStatus(status, statusText),
        sourceLabel = incomeTypeText.trim(),
        timeText = extractTimeText(occurTime),
        fromText = sourceText.trim(),
        dayKey = occurTime.substringBefore(' ').trim(),
    )

    /** 取 "yyyy-MM-dd HH:mm..." 中的 HH:mm；格式不足时取末段最后 5 个字符。 */
    private fun extractTimeText(occurTime: String): String {
        val text = occurTime.trim()
        return when {
            // For "yyyy-MM-dd HH:mm:ss" and longer inputs, indices 11–15 hold HH:mm. A shorter
            // input such as "d 9:05" gives the last five characters after the final space, here
            // "9:05".
            text.length >= 16 -> text.substring(11, 16)
            else -> text.substringAfterLast(' ').takeLast(5).ifEmpty { text }
        }
    }

    private fun isSettledStatus(status: Int, statusText: String): Boolean {
        val text = statusText.trim()
        return when {
            // The status text overrides the numeric code, and its checks run first. Text
            // containing "到账" is settled even when status is 0, and "结算中" is unsettled even when
            // the status is non-zero. Without either phrase, any non-zero status counts as
            // settled.
            text.contains("到账") -> true
            text.contains("结算中") -> false
            status != 0 -> true
            else -> false
        }
    }
}
