/*
 * Fetches the real-name prefill from the profile repository and publishes it as UI state plus
 * one-shot events. loadPrefill flags loading, runs the request through the base class launch, then
 * replaces the whole state with trimmed values. An unverified or failed result also emits an
 * event. That event is lost unless something is collecting, since the shared flow has no replay.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.profile.UserProfileRepository

class MallWalletRealNamePrefillViewModel(
    private val userProfileRepository: UserProfileRepository,
) : BaseViewModel() {

    private val _ui = MutableStateFlow(MallWalletRealNamePrefillUiState())
    val ui: StateFlow<MallWalletRealNamePrefillUiState> = _ui.asStateFlow()

    /**
     * Up to four undelivered events are buffered; a fifth drops the oldest, so emit never
     * suspends.
     */
    private val _events = MutableSharedFlow<MallWalletRealNamePrefillUiEvent>(
        extraBufferCapacity = 4,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<MallWalletRealNamePrefillUiEvent> = _events.asSharedFlow()

    fun loadPrefill() {
        // Clearing verified before the request keeps a stale verified state from showing while it
        // runs.
        _ui.update { it.copy(loading = true, verified = false) }
        launch(showLoading = true, showError = false) {
            when (val rs = userProfileRepository.getRealNamePrefill()) {
                is Resource.Success -> {
                    val data = rs.data
                    val name = data.realName?.trim().orEmpty()
                    val idNoMasked = data.idCardNoMasked?.trim().orEmpty()
                    // Both the flag and a non-blank name are needed: realnameVerified true with
                    // realName "  " trims to "", gives false and emits NotVerified.
                    val verified = data.realnameVerified && name.isNotEmpty()
                    _ui.update {
                        MallWalletRealNamePrefillUiState(
                            loading = false,
                            realName = name,
                            idCardNoMasked = idNoMasked,
                            verified = verified,
                        )
                    }
                    if (!verified) {
                        _events.emit(MallWalletRealNamePrefillUiEvent.NotVerified)
                    }
                }

                is Resource.Error -> {
                    // Failure resets the form to its defaults rather than keeping earlier values
                    _ui.update { MallWalletRealNamePrefillUiState(loading = false, verified = false) }
                    // The message is trimmed but may stay null; a blank message becomes an empty
                    // string, not null.
                    _events.emit(MallWalletRealNamePrefillUiEvent.LoadFailed(rs.msg?.trim()))
                }

                is Resource.Loading -> Unit
            }
        }
    }
}
