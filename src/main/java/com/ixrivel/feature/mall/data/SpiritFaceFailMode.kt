/*
 * Chooses between a retry mode and a daily-limit mode for a failed face verification, checking the
 * remaining-attempt count first and then keyword matches in result texts and the API message.
 */
package com.ixrivel.feature.mall.data

object SpiritFaceFailMode {
    const val RETRY = "retry"
    const val DAILY_LIMIT = "daily_limit"

    /**
     * Null or blank text never matches; the English keywords are matched case-insensitively.
     */
    fun isDailyLimitMessage(message: String?): Boolean {
        val text = message?.trim().orEmpty()
        if (text.isEmpty()) {
            return false
        }
        return text.contains("上限") ||
            text.contains("次数") ||
            text.contains("明日") ||
            text.contains("明天") ||
            text.contains("daily", ignoreCase = true) ||
            text.contains("limit", ignoreCase = true)
    }

    /**
     * A null count means unknown, so it never counts as exhausted.
     */
    fun hasNoRemainingAttempts(todayRemainingCount: Int?): Boolean {
        return todayRemainingCount != null && todayRemainingCount <= 0
    }

    fun resolveMode(
        result: SpiritFaceVerifyResult? = null,
        apiMessage: String? = null,
        todayRemainingCount: Int? = result?.todayRemainingCount
    ): String {
        if (hasNoRemainingAttempts(todayRemainingCount)) {
            return DAILY_LIMIT
        }
        val looksLikeLimit =
            isDailyLimitMessage(result?.subCode) ||
                isDailyLimitMessage(result?.materialInfo) ||
                isDailyLimitMessage(result?.livenessResult) ||
                isDailyLimitMessage(apiMessage)
        // Anything not recognised as a limit defaults to RETRY.
        return if (looksLikeLimit) DAILY_LIMIT else RETRY
    }
}
