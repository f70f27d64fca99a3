/*
 * Converts wallet API data into the records, month groups, summary and bound-account models the
 * wallet screens use. toWalletRecord gets its month key and display time from parseTime, and
 * groupByMonth later buckets records by that key, newest first. Every call builds its own
 * formatters, so the object holds no mutable state.
 */
package com.ixrivel.feature.mall.data

import java.text.SimpleDateFormat
import java.util.Locale

object WalletApiMapper {
    private val apiTimePatterns = listOf(
        "yyyy-MM-dd'T'HH:mm:ss",
        "yyyy-MM-dd HH:mm:ss",
        "yyyy-MM-dd'T'HH:mm:ss.SSS",
    )

    /**
     * Returns (month key, display label). Null or blank input gives two empty strings. For
     * example, "2024-03-05 14:30:00" fails the first pattern and matches the second, giving
     * "2024-03" and "3月5日 14:30".
     */
    private fun parseTime(raw: String?): Pair<String, String> {
        val s = raw?.trim()?.takeIf { it.isNotEmpty() } ?: return "" to ""
        for (pattern in apiTimePatterns) {
            val date = runCatching {
                // Non-lenient parsing rejects out-of-range fields such as month 13 instead of
                // rolling them over. The ParseException is swallowed so the next pattern is tried.
                SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }.parse(s)
            }.getOrNull()
            if (date != null) {
                val monthLabel = SimpleDateFormat("yyyy-MM", Locale.US).format(date)
                val timeLabel = SimpleDateFormat("M月d日 HH:mm", Locale.CHINA).format(date)
                return monthLabel to timeLabel
            }
        }
        // Unparseable time: keep a "yyyy-MM" prefix as the month key when present
        val monthKey = s.take(7).takeIf { it.length == 7 && it[4] == '-' }.orEmpty()
        return monthKey to s
    }

    fun groupByMonth(records: List<WalletRecord>): List<WalletDetailMonthGroup> {
        // Blank month keys share "—". The descending string sort puts "yyyy-MM" keys in reverse
        // chronological order, and "—" sorts above the digits, so that group comes first.
        return records.groupBy { it.monthLabel.ifBlank { "—" } }
            .entries
            .sortedByDescending { it.key }
            .map { (month, items) -> WalletDetailMonthGroup(month, items) }
    }

    fun toWalletRecord(tx: WalletTransactionData): WalletRecord {
        val isWithdraw = tx.direction == 2 || tx.bizType == 101
        val (monthLabel, timeLabel) = parseTime(tx.createTime)
        return WalletRecord(
            id = tx.recordId.trim(),
            type = if (isWithdraw) WalletRecordType.WITHDRAW else WalletRecordType.ORDER_INCOME,
            titleText = tx.bizTypeText?.trim().orEmpty(),
            amount = tx.amount,
            timeText = timeLabel,
            monthLabel = monthLabel,
            status = mapStatus(tx.status),
            statusDetail = tx.remark?.trim()?.takeIf { it.isNotEmpty() }
                ?: tx.statusText?.trim()?.takeIf { tx.status == -1 },
        )
    }

    private fun mapStatus(status: Int): WalletRecordStatus = when (status) {
        0 -> WalletRecordStatus.PROCESSING
        -1 -> WalletRecordStatus.FAILED
        else -> WalletRecordStatus.NONE
    }

    /**
     * If several cards are flagged default, the first wins. An empty list gives null.
     */
    fun pickDefaultCard(cards: List<WalletCardData>): WalletCardData? =
        cards.firstOrNull { it.isDefault } ?: cards.firstOrNull()

    fun toBoundAccount(card: WalletCardData): WalletWithdrawBoundAccount? {
        // Non-positive ids and unknown card types both produce no bound account.
        if (card.cardId <= 0) return null
        val masked = card.cardNumberMasked?.trim().orEmpty()
        return when (card.cardType) {
            WalletCardData.TYPE_BANK -> WalletWithdrawBoundAccount.BankCard(
                cardId = card.cardId,
                bankName = card.bankName?.trim().orEmpty(),
                maskedCardNo = masked,
            )
            WalletCardData.TYPE_ALIPAY -> WalletWithdrawBoundAccount.Alipay(
                cardId = card.cardId,
                realName = card.realNameMasked?.trim().orEmpty(),
                maskedAccount = masked,
            )
            else -> null
        }
    }

    fun toWalletSummary(home: WalletHomeData): WalletSummary = WalletSummary(
        totalAmount = home.totalBalance,
        pendingAmount = home.unsettledBalance,
        withdrawableAmount = home.availableBalance,
    )
}
