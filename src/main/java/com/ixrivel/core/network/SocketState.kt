/*
 * Closed set of connection states; Reconnecting carries an attempt number and a delay in
 * milliseconds, Failed an optional reason.
 */
package com.ixrivel.core.network

sealed class SocketState {
    data object Connected : SocketState()
    data object Connecting : SocketState()
    data object Disconnected : SocketState()
    data class Reconnecting(val attempt: Int, val delayMs: Long) : SocketState()
    data class Failed(val reason: String?) : SocketState()
}
