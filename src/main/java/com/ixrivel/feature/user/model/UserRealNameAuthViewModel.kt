/*
 * Submits name, ID number and mobile for real-name verification and turns the repository result
 * into one-shot UI events. On success, AuthSession.markMerchantVerified is called before
 * SubmitSucceeded is emitted. On error, the code and message go through mapVerifyError, which can
 * also mark the session verified. Any other Resource state emits nothing.
 */
package com.ixrivel.feature.user.model

import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.profile.UserProfileRepository
import app.util3.AuthSession

class UserRealNameAuthViewModel(
    private val userProfileRepository: UserProfileRepository,
) : BaseViewModel() {

    // One-shot UI events; the oldest pending event is dropped when the buffer is full.
    private val _events = MutableSharedFlow<UserRealNameAuthUiEvent>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * There is no replay, so events emitted while no collector is active are lost.
     */
    val events: SharedFlow<UserRealNameAuthUiEvent> = _events.asSharedFlow()

    fun verifyThreeElements(
        realName: String,
        idCardNo: String,
        mobile: String,
    ) {
        launch(true, false) {
            when (
                val result = userProfileRepository.verifyRealName(
                    realName = realName,
                    idCardNo = idCardNo,
                    mobile = mobile,
                )
            ) {
                is Resource.Success -> {
                    AuthSession.markMerchantVerified()
                    _events.emit(UserRealNameAuthUiEvent.SubmitSucceeded)
                }
                is Resource.Error -> {
                    _events.emit(mapVerifyError(result.code, result.msg))
                }
                else -> Unit
            }
        }
    }

    // Maps server error codes of the verification request to UI events.
    private fun mapVerifyError(code: Int?, msg: String?): UserRealNameAuthUiEvent {
        // A null or blank message becomes empty text here. Unlike the pay-password screen there is
        // no fallback text, so any of these events may carry "".
        val message = msg?.trim().orEmpty()
        return when (code) {
            // This error code still calls markMerchantVerified, so the session ends up flagged the
            // same way as after a successful submission.
            1014001 -> {
                AuthSession.markMerchantVerified()
                UserRealNameAuthUiEvent.AlreadyVerified(message)
            }
            1014003 -> UserRealNameAuthUiEvent.LimitExceeded(message)
            1002006 -> UserRealNameAuthUiEvent.PhoneMismatch(message)
            else -> UserRealNameAuthUiEvent.RequestFailed(message)
        }
    }
}
