/*
 * Immutable snapshot of the withdrawal form, holding limits as numbers, the typed amount as raw
 * text, and error and enable flags.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.feature.mall.data.WalletWithdrawBoundAccount

data class MallWalletWithdrawUiState(
    val availableAmount: Double = 0.0,
    val availableAmountText: String = "0.00",
    val minAmount: Double = 0.0,
    val maxSingleAmount: Double = 0.0,
    val inputAmount: String = "",
    val boundAccount: WalletWithdrawBoundAccount? = null,
    val amountError: String? = null,
    val confirmEnabled: Boolean = false,
    val canWithdraw: Boolean = false,
    val processingHint: String = "",
) {
    /**
     * Computed on each read from boundAccount, so it can never disagree with it.
     */
    val hasAccount: Boolean
        get() = boundAccount != null
}
