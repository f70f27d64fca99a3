/*
 * Loads the hot-search hints for the mall search screen into one state flow, and clears the user's
 * search history through the same repository. Both calls run in the base class's launch and
 * resolve the user id the same way. A successful clear also empties the loaded histories and sends
 * a one-shot event on historyCleared.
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
import app.mall.repository.MallRepository
import app.util3.CurrentUserHolder

class MallSearchMiddleViewModel(
    private val mallHomeRepository: MallRepository
) : BaseViewModel() {

    private val _state = MutableStateFlow(MallSearchMiddleUiState())
    val state: StateFlow<MallSearchMiddleUiState> = _state.asStateFlow()

    /**
     * One buffered slot with DROP_OLDEST means tryEmit never fails or suspends. There is no
     * replay, so a collector that subscribes after an emit misses that event.
     */
    private val _historyCleared = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val historyCleared: SharedFlow<Unit> = _historyCleared.asSharedFlow()

    fun loadSearchMiddleHint() {
        launch(false, false) {
            // Keeps any earlier data visible, marks the load as in progress and drops the old
            // error.
            _state.update { it.copy(loaded = false, errorMessage = null) }
            // A non-numeric id, such as an empty string, falls back to 1.
            val userId = CurrentUserHolder.getUserIdString().toLongOrNull() ?: 1L
            when (val r = mallHomeRepository.fetchHotSearches(userId)) {
                is Resource.Loading -> Unit
                is Resource.Success -> {
                    _state.value = MallSearchMiddleUiState(loaded = true, data = r.data)
                }
                is Resource.Error -> {
                    // A blank message becomes null, so "  " trims to "" and is stored as no error.
                    val msg = r.msg?.trim().orEmpty()
                    _state.value = MallSearchMiddleUiState(
                        loaded = true,
                        data = null,
                        errorMessage = msg.ifEmpty { null }
                    )
                }
            }
        }
    }

    fun clearSearchHistory() {
        launch(false, false) {
            val userId = CurrentUserHolder.getUserIdString().toLongOrNull() ?: 1L
            when (val r = mallHomeRepository.clearSearchHistory(userId)) {
                is Resource.Loading -> Unit
                is Resource.Success -> {
                    // If no hints have been loaded, data stays null and nothing is trimmed, but
                    // the event below is still sent.
                    _state.update { cur ->
                        cur.copy(
                            data = cur.data?.copy(histories = emptyList())
                        )
                    }
                    _historyCleared.tryEmit(Unit)
                }
                is Resource.Error -> showError(r.msg?.trim().orEmpty().ifEmpty { "清空失败" })
            }
        }
    }
}
