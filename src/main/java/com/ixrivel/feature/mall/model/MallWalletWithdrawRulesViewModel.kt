/*
 * Loads the withdrawal rules HTML from the wallet repository into UI state, asking launch to show
 * both loading and errors.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.mall.repository.WalletRepository

class MallWalletWithdrawRulesViewModel(
    private val walletRepository: WalletRepository,
) : BaseViewModel() {

    private val _ui = MutableStateFlow(MallWalletWithdrawRulesUiState())
    val ui: StateFlow<MallWalletWithdrawRulesUiState> = _ui.asStateFlow()

    /**
     * Each call starts a new request with no in-flight guard, so overlapping calls each update the
     * state as they finish.
     */
    fun loadRules() {
        launch(showLoading = true, showError = true) {
            when (val rs = walletRepository.getWithdrawRules()) {
                is Resource.Success -> {
                    // Null content becomes an empty string and whitespace around it is trimmed.
                    _ui.update {
                        it.copy(
                            contentHtml = rs.data.content?.trim().orEmpty(),
                            loaded = true,
                        )
                    }
                }

                is Resource.Error -> {
                    // A failure still sets loaded but keeps any earlier contentHtml; a null
                    // message is passed on as an empty string.
                    _ui.update { it.copy(loaded = true) }
                    error(rs.msg?.trim().orEmpty())
                }

                is Resource.Loading -> Unit
            }
        }
    }
}
