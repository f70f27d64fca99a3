/*
 * Immutable form state for an after-sale request. It holds the type, reason, amounts, description,
 * evidence images and return method. Which sections show follows from the type through
 * AftersaleType.
 */
package com.ixrivel.feature.mall.model

import android.net.Uri
import com.ixrivel.feature.mall.data.AftersaleType

data class MallOrderAfterSaleUiState(
    val aftersaleType: Int = 2,
    val availableTypes: List<AfterSaleTypeOption> = emptyList(),
    val reasonOptions: List<AfterSaleReasonOption> = emptyList(),
    val reasonCode: String? = null,
    val refundAmount: Double = 0.0,
    val maxRefundAmount: Double = 0.0,
    val maxRefundAmountTip: String = "",
    val freightAmount: Double = 0.0,
    val applyDesc: String = "",
    val evidenceUris: List<Uri> = emptyList(),
    val returnMethod: Int = 1,
) {
    val showAmountSection: Boolean
        get() = AftersaleType.requiresRefundAmount(aftersaleType)

    val showReturnMethodSection: Boolean
        get() = AftersaleType.requiresReturnMethod(aftersaleType)

    /**
     * Returns null when no option matches; if codes repeat, the first listed option wins.
     */
    fun reasonOption(code: String?): AfterSaleReasonOption? =
        reasonOptions.firstOrNull { it.code == code }

    fun typeOption(type: Int): AfterSaleTypeOption? =
        availableTypes.firstOrNull { it.type == type }

    // A positive per-type maximum wins over the order maximum, but never exceeds a positive order maximum.
    fun effectiveMaxFor(type: Int = aftersaleType): Double {
        // Per-type 80 with order 100 gives 80; per-type 150 with order 100 gives 100; per-type 50
        // with order 0 gives 50; no positive per-type value falls back to the order maximum.
        val limit = typeOption(type)?.maxAmount?.takeIf { it > 0.0 } ?: maxRefundAmount
        return if (maxRefundAmount > 0.0) minOf(limit, maxRefundAmount) else limit
    }
}
