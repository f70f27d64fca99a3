/*
 * Outcomes of authentication requests sent to the UI: code sent, login with its AuthResult, three
 * kinds of password change succeeding, or a failure message.
 */
package com.ixrivel.feature.user.model

import com.ixrivel.core.model.AuthResult

sealed interface UserAuthUiEvent {
    data object SendCodeSucceeded : UserAuthUiEvent
    data class LoginSucceeded(val auth: AuthResult) : UserAuthUiEvent
    data object ResetPasswordSucceeded : UserAuthUiEvent
    data object SetLoginPasswordSucceeded : UserAuthUiEvent
    data object ChangeLoginPasswordSucceeded : UserAuthUiEvent
    data class RequestFailed(val message: String) : UserAuthUiEvent
}
