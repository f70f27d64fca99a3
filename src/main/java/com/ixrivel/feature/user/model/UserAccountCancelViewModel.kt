/*
 * Runs two-step account cancellation: preCheck sends the password to AccountCancelService and, on
 * success with a token, emits PreCheckPassed, whose token confirmCancel then sends back to finish.
 * Each call runs in the base class launch with loading shown and reports its outcome as at most
 * one event on the events flow.
 */
package com.ixrivel.feature.user.model

import account.AccountCancelService
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class UserAccountCancelViewModel(
    private val repository: AccountCancelService
) : BaseViewModel() {

    /**
     * Replay is zero, so events emitted while nothing collects are lost; eight extra slots with
     * drop-oldest mean emit never suspends.
     */
    private val _events = MutableSharedFlow<UserAccountCancelUiEvent>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events: SharedFlow<UserAccountCancelUiEvent> = _events.asSharedFlow()

    fun preCheck(password: String) {
        launch(showLoading = true, false) {
            when (val result = repository.preCheckCancel(password = password)) {
                is Resource.Success -> {
                    // A null or blank token counts as failure: " ab " becomes "ab" and passes,
                    // while null becomes "" and takes the else branch.
                    val token = result.data.confirmToken?.trim().orEmpty()
                    if (token.isNotEmpty()) {
                        _events.emit(UserAccountCancelUiEvent.PreCheckPassed(confirmToken = token))
                    } else {
                        // A null list, null messages and blank messages are dropped, so
                        // PreCheckFailed can carry an empty list.
                        val messages = result.data.failedItems
                            .orEmpty()
                            .mapNotNull { it.message?.trim() }
                            .filter { it.isNotEmpty() }

                        _events.emit(UserAccountCancelUiEvent.PreCheckFailed(messages = messages))
                    }
                }

                is Resource.Error -> {
                    // Null or whitespace-only server text falls back to a fixed message.
                    val message = result.msg?.trim().orEmpty().ifEmpty { "校验失败，请稍后重试" }
                    _events.emit(UserAccountCancelUiEvent.RequestFailed(message = message))
                }

                Resource.Loading -> Unit
            }
        }
    }

    fun confirmCancel(confirmToken: String) {
        launch(showLoading = true, false) {
            when (val result = repository.confirmCancel(confirmToken = confirmToken)) {
                is Resource.Success -> {
                    _events.emit(UserAccountCancelUiEvent.ConfirmSucceeded)
                }

                is Resource.Error -> {
                    val message = result.msg?.trim().orEmpty().ifEmpty { "注销失败，请稍后重试" }
                    _events.emit(UserAccountCancelUiEvent.RequestFailed(message = message))
                }

                Resource.Loading -> Unit
            }
        }
    }
}
