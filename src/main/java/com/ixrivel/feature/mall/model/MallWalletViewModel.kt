/*
 * Loads the wallet home into UI state through one refresh shared by three entry points.
 * refreshInFlight lets one request run at a time and is cleared in finally. The first result of
 * either kind sets firstScreenSettled, after which loadPage no longer asks for blocking loading.
 * Swipes drive the pull indicator and pass showError = false.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.WalletApiMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.mall.repository.WalletRepository

class MallWalletViewModel(
    private val walletRepository: WalletRepository,
) : BaseViewModel() {

    private var refreshInFlight = false

    private val _ui = MutableStateFlow(MallWalletUiState())
    val ui: StateFlow<MallWalletUiState> = _ui.asStateFlow()

    fun loadPage() {
        val showBlockingLoading = !_ui.value.firstScreenSettled
        refresh(fromSwipe = false, showBlockingLoading = showBlockingLoading)
    }

    fun reloadFromSwipe() = refresh(fromSwipe = true, showBlockingLoading = false)

    fun reloadSilent() = refresh(fromSwipe = false, showBlockingLoading = false)

    private fun refresh(fromSwipe: Boolean, showBlockingLoading: Boolean) {
        // A call made while a request runs is dropped, not queued: a swipe during the first
        // loadPage only resets the indicator and waits on that running result.
        if (refreshInFlight) {
            // A swipe during a running refresh only stops the pull indicator
            if (fromSwipe) _ui.update { it.copy(isPullRefreshing = false) }
            return
        }
        refreshInFlight = true
        if (fromSwipe) _ui.update { it.copy(isPullRefreshing = true) }
        launch(
            showLoading = showBlockingLoading,
            showError = !fromSwipe,
        ) {
            try {
                when (val rs = walletRepository.getHome()) {
                    is Resource.Success -> {
                        val home = rs.data
                        _ui.update {
                            it.copy(
                                summary = WalletApiMapper.toWalletSummary(home),
                                records = home.recentTransactions.map { row ->
                                    WalletApiMapper.toWalletRecord(row)
                                },
                                firstScreenSettled = true,
                            )
                        }
                    }

                    is Resource.Error -> {
                        // Summary and records keep their previous values; settling here still
                        // stops later loadPage calls from asking for blocking loading.
                        _ui.update { it.copy(firstScreenSettled = true) }
                        if (!fromSwipe) {
                            // Swipe failures stay silent; otherwise a null or blank message falls
                            // back to a fixed text.
                            error(rs.msg?.trim().orEmpty().ifEmpty { "加载失败" })
                        }
                    }

                    is Resource.Loading -> Unit
                }
            } finally {
                // finally also runs on cancellation or an exception, so neither the guard nor the
                // pull indicator can stay set.
                refreshInFlight = false
                _ui.update { it.copy(isPullRefreshing = false) }
            }
        }
    }
}
