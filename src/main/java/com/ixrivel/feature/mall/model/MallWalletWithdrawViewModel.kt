/*
 * Drives a wallet withdrawal screen: loadPage fills one immutable UI state from the repository's
 * withdraw check and card list, and each later input or card change rebuilds that state by copy.
 * The derived fields amountError and confirmEnabled are recomputed on every state change from the
 * same four values: input, available balance, minimum and single-withdrawal maximum. Outcomes that
 * are not part of the state, such as a missing account, a rejected amount or a submit or unbind
 * result, go out once on the events flow. unbindAccount chains back into loadPage so that the
 * screen reflects the remaining cards.
 */
package com.ixrivel.feature.mall.model

import android.content.Context
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.data.WalletApiMapper
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.mall.repository.WalletRepository
import java.util.Locale

class MallWalletWithdrawViewModel(
    private val appContext: Context,
    private val walletRepository: WalletRepository
) : BaseViewModel() {

    private val _ui = MutableStateFlow(MallWalletWithdrawUiState())
    val ui: StateFlow<MallWalletWithdrawUiState> = _ui.asStateFlow()

    /**
     * emit never suspends here: up to four undelivered events are buffered and the oldest is
     * dropped beyond that, and with no subscriber an event is simply lost.
     */
    private val _events = MutableSharedFlow<MallWalletWithdrawUiEvent>(
        extraBufferCapacity = 4,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events: SharedFlow<MallWalletWithdrawUiEvent> = _events.asSharedFlow()

    fun loadPage() {
        launch(true, true) {
            // The two requests run one after the other, and only the check result decides success;
            // a failed card request just leaves no bound account.
            val check = walletRepository.getWithdrawCheck()
            val cards = walletRepository.getWithdrawCards()
            when (check) {
                is Resource.Success -> {
                    val data = check.data
                    // A failed card load sets boundAccount to null, replacing any account shown
                    // before.
                    val card = if (cards is Resource.Success) {
                        WalletApiMapper.pickDefaultCard(cards.data)
                    } else {
                        null
                    }
                    // inputAmount is kept from the current state, so an amount typed before a
                    // reload is revalidated against the new limits.
                    _ui.update {
                        val avail = data.availableBalance
                        it.copy(
                            availableAmount = avail,
                            availableAmountText = formatAmount(avail),
                            minAmount = data.minAmount,
                            maxSingleAmount = data.maxSingleAmount,
                            canWithdraw = data.canWithdraw,
                            processingHint = data.processingHint?.trim().orEmpty(),
                            boundAccount = card?.let(WalletApiMapper::toBoundAccount),
                            amountError = resolveAmountError(
                                inputAmount = it.inputAmount,
                                available = avail,
                                minAmount = data.minAmount,
                                maxSingleAmount = data.maxSingleAmount
                            ),
                            confirmEnabled = canConfirm(
                                inputAmount = it.inputAmount,
                                available = avail,
                                minAmount = data.minAmount,
                                maxSingleAmount = data.maxSingleAmount
                            )
                        )
                    }
                }
                is Resource.Error -> error(check.msg?.trim().orEmpty().ifEmpty { "加载失败" })
                Resource.Loading -> Unit
            }
        }
    }

    fun onAmountChanged(raw: String) {
        // Cleaning happens before storing, so inputAmount only ever holds digits and at most one
        // dot.
        val cleaned = normalizeAmountInput(raw)
        _ui.update { state ->
            state.copy(
                inputAmount = cleaned,
                amountError = resolveAmountError(
                    inputAmount = cleaned,
                    available = state.availableAmount,
                    minAmount = state.minAmount,
                    maxSingleAmount = state.maxSingleAmount
                ),
                confirmEnabled = canConfirm(
                    inputAmount = cleaned,
                    available = state.availableAmount,
                    minAmount = state.minAmount,
                    maxSingleAmount = state.maxSingleAmount
                )
            )
        }
    }

    fun withdrawAll(): String {
        // Locale.US makes the dot the decimal separator, which normalizeAmountInput needs; for
        // example, 1234.567 becomes "1234.57".
        val amount = String.format(Locale.US, "%.2f", _ui.value.availableAmount)
        onAmountChanged(amount)
        return amount
    }

    /**
     * Failures are ignored, leaving the previous account in place.
     */
    fun refreshBoundAccount() {
        launch(false, false) {
            val cards = walletRepository.getWithdrawCards()
            if (cards is Resource.Success) {
                val card = WalletApiMapper.pickDefaultCard(cards.data)
                _ui.update {
                    it.copy(
                        boundAccount = card?.let(WalletApiMapper::toBoundAccount),
                        amountError = resolveAmountError(
                            inputAmount = it.inputAmount,
                            available = it.availableAmount,
                            minAmount = it.minAmount,
                            maxSingleAmount = it.maxSingleAmount
                        ),
                        confirmEnabled = canConfirm(
                            inputAmount = it.inputAmount,
                            available = it.availableAmount,
                            minAmount = it.minAmount,
                            maxSingleAmount = it.maxSingleAmount
                        )
                    )
                }
            }
        }
    }

    fun submitWithdraw() {
        val state = _ui.value
        // Checks run in a fixed order and stop at the first failure: account, parsable positive
        // amount with a positive card id, minimum, then maximum. A limit of zero or less counts as
        // no limit.
        if (!state.hasAccount) {
            launchSilent { _events.emit(MallWalletWithdrawUiEvent.NeedAddAccount) }
            return
        }
        val amount = state.inputAmount.toDoubleOrNull()
        val cardId = state.boundAccount?.cardId
        if (amount == null || amount <= 0.0 || cardId == null || cardId <= 0L) {
            launchSilent { _events.emit(MallWalletWithdrawUiEvent.AmountInvalid) }
            return
        }
        if (state.minAmount > 0.0 && amount + 1e-9 < state.minAmount) {
            launchSilent { _events.emit(MallWalletWithdrawUiEvent.AmountBelowMin(formatAmount(state.minAmount))) }
            return
        }
        if (state.maxSingleAmount > 0.0 && amount > state.maxSingleAmount + 1e-9) {
            launchSilent { _events.emit(MallWalletWithdrawUiEvent.AmountAboveMax(formatAmount(state.maxSingleAmount))) }
            return
        }
        launch(true, false) {
            val result = walletRepository.submitWithdraw(amount, cardId)
            when (result) {
                is Resource.Success -> {
                    // Read at completion time, so a reload during the request is reflected in the
                    // hint.
                    val hint = _ui.value.processingHint
                    _events.emit(MallWalletWithdrawUiEvent.SubmitSucceeded(hint))
                }
                is Resource.Error -> _events.emit(MallWalletWithdrawUiEvent.SubmitFailed(result.msg?.trim()))
                Resource.Loading -> Unit
            }
        }
    }

    fun unbindAccount() {
        // Without a bound account there is nothing to delete and no event is emitted.
        val cardId = _ui.value.boundAccount?.cardId ?: return
        launch(true, false) {
            val result = walletRepository.deleteWithdrawCard(cardId)
            when (result) {
                is Resource.Success -> {
                    _events.emit(MallWalletWithdrawUiEvent.UnbindSucceeded)
                    // Reloads the check and the cards, so another card can become the bound
                    // account or none remains.
                    loadPage()
                }
                is Resource.Error -> _events.emit(MallWalletWithdrawUiEvent.UnbindFailed(result.msg?.trim()))
                Resource.Loading -> Unit
            }
        }
    }

    // Keeps digits and a single dot, with at most two digits after the dot.
    private fun normalizeAmountInput(raw: String): String {
        val sb = StringBuilder()
        var hasDot = false
        var decimalDigits = 0
        // Example: "1a2.3.456" gives "12.34". The letter and the second dot are dropped, and
        // digits past the second decimal are skipped. Leading zeros are kept, and "." alone stays
        // "." and later fails to parse.
        for (ch in raw) {
            when {
                ch.isDigit() -> {
                    if (hasDot) {
                        if (decimalDigits < 2) {
                            sb.append(ch)
                            decimalDigits++
                        }
                    } else {
                        sb.append(ch)
                    }
                }
                ch == '.' && !hasDot -> {
                    hasDot = true
                    sb.append(ch)
                }
            }
        }
        return sb.toString()
    }

    // Comparisons use a 1e-9 tolerance to absorb floating point rounding.
    private fun canConfirm(
        inputAmount: String,
        available: Double,
        minAmount: Double,
        maxSingleAmount: Double
    ): Boolean {
        // Unlike resolveAmountError, empty or zero input disables confirmation here while showing
        // no error.
        val value = inputAmount.toDoubleOrNull() ?: return false
        if (value <= 0.0) return false
        // Only this check and resolveAmountError compare against the balance; submitWithdraw
        // relies on the button state for it.
        if (value > available + 1e-9) return false
        if (minAmount > 0.0 && value + 1e-9 < minAmount) return false
        if (maxSingleAmount > 0.0 && value > maxSingleAmount + 1e-9) return false
        return true
    }

    private fun resolveAmountError(
        inputAmount: String,
        available: Double,
        minAmount: Double,
        maxSingleAmount: Double
    ): String? {
        // Returns only the first failing rule, balance before minimum before maximum. For example,
        // with available 50, min 100 and input 60, the balance message wins.
        val value = inputAmount.toDoubleOrNull() ?: return null
        if (value <= 0.0) return null
        if (value > available + 1e-9) {
            return appContext.getString(R.string.mall_wallet_withdraw_amount_exceed_balance)
        }
        if (minAmount > 0.0 && value + 1e-9 < minAmount) {
            return appContext.getString(R.string.mall_wallet_withdraw_amount_below_min, formatAmount(minAmount))
        }
        if (maxSingleAmount > 0.0 && value > maxSingleAmount + 1e-9) {
            return appContext.getString(R.string.mall_wallet_withdraw_amount_above_max, formatAmount(maxSingleAmount))
        }
        return null
    }

    private fun formatAmount(value: Double): String =
        String.format(Locale.US, "%,.2f", value)
}
