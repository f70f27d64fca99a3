/*
 * Runs the three pay-password operations (change with the old password, reset with an SMS code,
 * first-time set) through the auth repository and reports each outcome as a one-shot event. Every
 * operation follows the same path: it calls the repository inside launch, and on success it calls
 * AuthSession.markPayPasswordSet and then emits the matching success event. On error it emits
 * RequestFailed with the server message. Any other Resource state emits nothing. Because the
 * session call comes before the emit, a collector that reacts to a success event runs after the
 * session update.
 */
package com.ixrivel.feature.user.model

import account.UserAuthRepository
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.util3.AuthSession

class UserPayPasswordViewModel(
    private val userAuthRepository: UserAuthRepository,
) : BaseViewModel() {

    // One-shot UI events; the oldest pending event is dropped when the buffer is full.
    private val _events = MutableSharedFlow<UserPayPasswordUiEvent>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * This is the read-only view for the UI. There is no replay, so events emitted while nothing
     * collects are lost rather than delivered later.
     */
    val events: SharedFlow<UserPayPasswordUiEvent> = _events.asSharedFlow()

    fun changePayPassword(oldPassword: String, newPassword: String, confirmPassword: String) {
        launch(true, false) {
            when (
                val result = userAuthRepository.changePayPassword(
                    oldPassword = oldPassword,
                    newPassword = newPassword,
                    confirmPassword = confirmPassword,
                )
            ) {
                is Resource.Success -> {
                    AuthSession.markPayPasswordSet()
                    _events.emit(UserPayPasswordUiEvent.ChangePayPasswordSucceeded)
                }
                is Resource.Error -> {
                    // The server message is trimmed, and a null or blank message falls back to
                    // fixed text. For example, msg = "  " trims to "", so the fallback is used.
                    _events.emit(UserPayPasswordUiEvent.RequestFailed(result.msg?.trim().orEmpty().ifEmpty { "修改支付密码失败" }))
                }
                else -> Unit
            }
        }
    }

    /**
     * This follows the same flow as changePayPassword, but the request is backed by an SMS code
     * instead of the old password.
     */
    fun forgotPayPassword(smsCode: String, newPassword: String, confirmPassword: String) {
        launch(true, false) {
            when (
                val result = userAuthRepository.forgotPayPassword(
                    smsCode = smsCode,
                    newPassword = newPassword,
                    confirmPassword = confirmPassword,
                )
            ) {
                is Resource.Success -> {
                    AuthSession.markPayPasswordSet()
                    _events.emit(UserPayPasswordUiEvent.ForgotPayPasswordSucceeded)
                }
                is Resource.Error -> {
                    _events.emit(UserPayPasswordUiEvent.RequestFailed(result.msg?.trim().orEmpty().ifEmpty { "重置支付密码失败" }))
                }
                else -> Unit
            }
        }
    }

    fun setPayPassword(newPassword: String, confirmPassword: String) {
        launch(true, false) {
            when (
                val result = userAuthRepository.setPayPassword(
                    newPassword = newPassword,
                    confirmPassword = confirmPassword,
                )
            ) {
                is Resource.Success -> {
                    AuthSession.markPayPasswordSet()
                    _events.emit(UserPayPasswordUiEvent.SetPayPasswordSucceeded)
                }
                is Resource.Error -> {
                    _events.emit(UserPayPasswordUiEvent.RequestFailed(result.msg?.trim().orEmpty().ifEmpty { "设置支付密码失败" }))
                }
                else -> Unit
            }
        }
    }
}
