/*
 * One-off results from the pay-password flows: three success outcomes, and a failure that carries
 * the message to show.
 */
package com.ixrivel.feature.user.model

sealed interface UserPayPasswordUiEvent {

    data object SetPayPasswordSucceeded : UserPayPasswordUiEvent

    data object ChangePayPasswordSucceeded : UserPayPasswordUiEvent

    data object ForgotPayPasswordSucceeded : UserPayPasswordUiEvent

    data class RequestFailed(val message: String) : UserPayPasswordUiEvent
}
