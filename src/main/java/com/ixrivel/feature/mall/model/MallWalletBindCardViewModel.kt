/*
 * Drives a screen that adds a payout account: it trims and filters the user's input, calls
 * WalletRepository to add an Alipay account or a bank card, looks up a bank name as card digits
 * are typed, and loads the list of bank names. Results leave in two ways: the bank list goes into
 * the ui StateFlow, and one-off outcomes go out as events.
 */
package com.ixrivel.feature.mall.model

import androidx.lifecycle.viewModelScope
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.WalletAddCardRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.mall.repository.WalletRepository

class MallWalletBindCardViewModel(
    private val walletRepository: WalletRepository,
) : BaseViewModel() {

    private val _ui = MutableStateFlow(MallWalletBindCardUiState())
    val ui: StateFlow<MallWalletBindCardUiState> = _ui.asStateFlow()

    /**
     * Emitting never suspends: up to 4 events can wait for slow collectors, and after that the
     * oldest is dropped. With no replay, an event sent while nothing is collecting is lost.
     */
    private val _events = MutableSharedFlow<MallWalletBindCardUiEvent>(
        extraBufferCapacity = 4,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<MallWalletBindCardUiEvent> = _events.asSharedFlow()

    /** 添加支付宝账户。 */
    fun bindAlipay(account: String) {
        val alipayAccount = account.trim()
        // Input that is blank or only whitespace trims to empty, so it sends BindFailed(null) and
        // makes no repository call.
        if (alipayAccount.isEmpty()) {
            launchSilent {
                _events.emit(MallWalletBindCardUiEvent.BindFailed(null))
            }
            return
        }
        bindCard(
            WalletAddCardRequest(
                2,
                alipayAccount,
            ),
        )
    }

    /**
     * 识别银行名称：仅在数字串达到 6 位且与上次不同时请求；新请求会取消上一次。
     */
    private var lastRecognizeDigits: String = ""

    /**
     * Kept so that a newer lookup can cancel one still in flight, and a stale bank name is not
     * emitted after the user keeps typing.
     */
    private var recognizeJob: Job? = null

    fun recognizeBankIfNeeded(cardDigits: String) {
        // Spaces and dashes are removed, so "6222-84" becomes "622284", which passes the 6-digit
        // check, while "12-345" becomes "12345" and returns early.
        val digits = cardDigits.filter { it.isDigit() }
        if (digits.length < 6 || digits == lastRecognizeDigits) return
        // This is recorded before the request runs, so a failed or empty lookup for the same
        // digits is not retried until the digits change.
        lastRecognizeDigits = digits
        recognizeJob?.cancel()
        recognizeJob = viewModelScope.launch {
            when (val r = walletRepository.recognizeCardBank(digits)) {
                is Resource.Success -> {
                    // A null payload or a blank name emits nothing, and error results are ignored
                    // the same way.
                    val name = r.data?.bankName?.trim().orEmpty()
                    if (name.isNotEmpty()) {
                        _events.emit(MallWalletBindCardUiEvent.BankRecognized(name))
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Both bind paths use this method; success and error end as events rather than ui state, and
     * the error text is trimmed but may be null.
     */
    private fun bindCard(request: WalletAddCardRequest) {
        launch(true, false) {
            when (val resource = walletRepository.addWalletCard(request)) {
                is Resource.Success -> {
                    _events.emit(MallWalletBindCardUiEvent.BindSucceeded)
                }
                is Resource.Error -> {
                    _events.emit(MallWalletBindCardUiEvent.BindFailed(resource.msg?.trim()))
                }
                Resource.Loading -> Unit
            }
        }
    }

    fun bindBankCard(
        cardNumber: String,
        bankName: String,
        bankBranch: String,
        reservedPhone: String,
    ) {
        bindCard(
            WalletAddCardRequest(
                1,
                cardNumber.filter { it.isDigit() },
                bankName.trim(),
                bankBranch.trim(),
                reservedPhone.trim(),
            ),
        )
    }

    fun loadBanks() {
        launch(false, false) {
            val resource = walletRepository.getCardBanks()
            // Only a successful fetch changes state; a failure keeps whatever list was already
            // there.
            if (resource is Resource.Success) {
                // Null or blank names are dropped, e.g. ["  A ", null, " "] becomes ["A"].
                val bankList = resource.data.mapNotNull { it.bankName?.trim()?.takeIf(String::isNotEmpty) }
                _ui.update { it.copy(bankList) }
            }
        }
    }
}
