/*
 * These are the outcomes of a real-name verification submission. Every variant except
 * SubmitSucceeded carries a message string.
 */
package com.ixrivel.feature.user.model

sealed interface UserRealNameAuthUiEvent {
    data object SubmitSucceeded : UserRealNameAuthUiEvent
    data class PhoneMismatch(val message: String) : UserRealNameAuthUiEvent
    data class AlreadyVerified(val message: String) : UserRealNameAuthUiEvent
    data class LimitExceeded(val message: String) : UserRealNameAuthUiEvent
    data class RequestFailed(val message: String) : UserRealNameAuthUiEvent
}
