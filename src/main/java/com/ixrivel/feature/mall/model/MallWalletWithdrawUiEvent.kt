/*
 * Sealed set of one-off outcomes from the wallet withdrawal screen, so a `when` over them must
 * cover every variant: amount checks, a missing account, and submit and unbind results.
 */
package com.ixrivel.feature.mall.model

sealed interface MallWalletWithdrawUiEvent {
    data object AmountInvalid : MallWalletWithdrawUiEvent

    data class AmountBelowMin(val minAmountText: String) : MallWalletWithdrawUiEvent

    data class AmountAboveMax(val maxAmountText: String) : MallWalletWithdrawUiEvent

    data object NeedAddAccount : MallWalletWithdrawUiEvent

    /**
     * The message may be null, so whoever shows it needs its own fallback text.
     */
    data class SubmitFailed(val message: String?) : MallWalletWithdrawUiEvent

    data class SubmitSucceeded(val processingHint: String) : MallWalletWithdrawUiEvent

    data object UnbindSucceeded : MallWalletWithdrawUiEvent

    data class UnbindFailed(val message: String?) : MallWalletWithdrawUiEvent
}
