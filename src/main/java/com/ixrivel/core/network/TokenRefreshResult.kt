/*
 * Outcome of a token refresh: success, a transient failure, or an expired session, each failure
 * with an optional message.
 */
package com.ixrivel.core.network

sealed class TokenRefreshResult {
    data object Success : TokenRefreshResult()
    data class TransientFailure(val message: String? = null) : TokenRefreshResult()
    data class SessionExpired(val message: String? = null) : TokenRefreshResult()
}
