/*
 * Events the account cancellation screen receives: a confirm token after a passed pre-check, its
 * failure messages, success, or a request error.
 */
package com.ixrivel.feature.user.model

sealed interface UserAccountCancelUiEvent {
    data class PreCheckPassed(val confirmToken: String) : UserAccountCancelUiEvent
    data class PreCheckFailed(val messages: List<String>) : UserAccountCancelUiEvent
    data object ConfirmSucceeded : UserAccountCancelUiEvent
    data class RequestFailed(val message: String) : UserAccountCancelUiEvent
}
