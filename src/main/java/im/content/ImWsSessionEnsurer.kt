/*
 * Keeps the IM WebSocket session usable before a call starts. isConnected needs both the gate's
 * ready flag and a Connected socket state. ensureConnected picks one recovery step from the socket
 * state. On a connected socket it first tries a resume command built from the stored per-user
 * connection id, and falls back to an auth command. A connecting or reconnecting socket is left
 * alone, and any other state forces a reconnect. awaitReadyForCall repeats that step in timed
 * slices until ready or past its deadline. This class only reads the gate's flag and never sets
 * it.
 */
package im.content

import app.location2.AppHelper
import app.location2.Logger2
import app.util3.CurrentUserHolder
import app.util3.DeviceIdProviderKt.getOrCreateDeviceId
import com.ixrivel.core.network.ImWebSocketClient
import com.ixrivel.core.network.SocketState
import im.command.AudioFormatResolver
import kotlinx.coroutines.delay

/**
 * 调用前确保 WS 会话可用；带 connectionId 时优先发送 cmd=23 快重连，否则重新发送认证。
 */
class ImWsSessionEnsurer(
    private val socket: ImWebSocketClient,
    private val wsSessionGate: ImWsSessionGate
) {
    /**
     * A Connected socket whose gate flag is still false counts as not connected here.
     */
    fun isConnected(): Boolean {
        return wsSessionGate.isReady() && socket.connectionState.value is SocketState.Connected
    }

    fun ensureConnected() {
        when (socket.connectionState.value) {
            SocketState.Connected -> {
                val userId = CurrentUserHolder.userId
                // The connection id is stored per user, so with a non-positive userId no key is
                // read and the resume attempt is skipped.
                val connectionId = if (userId > 0L) {
                    AppHelper.prefs.getString("im_ws_connection_id_$userId", "").orEmpty().trim()
                } else {
                    ""
                }
                // Only a true result from sendRaw counts as resumed. A false result, or no stored
                // id, falls through to authentication.
                val resumed = if (!connectionId.isBlank()) {
                    socket.sendRaw(
                        AudioFormatResolver.buildConnectionResume(connectionId, getOrCreateDeviceId())
                    )
                } else {
                    false
                }
                if (resumed) {
                    Logger2.logQuietly("ImWsSessionEnsuring", "call-path 快重连 cmd=23 connectionId=$connectionId")
                    return
                }
                // A blank token or a non-positive user id means nothing is sent, and recovery is
                // left to later calls.
                val token = CurrentUserHolder.token
                val safeUserId = CurrentUserHolder.userId
                if (token.isNotBlank() && safeUserId > 0) {
                    socket.sendRaw(AudioFormatResolver.buildAuthCommand(token, safeUserId, getOrCreateDeviceId()))
                }
            }
            SocketState.Connecting, is SocketState.Reconnecting -> {
                // 保持现有连接，等待其完成。
            }
            else -> {
                // runCatching swallows any exception, so a failed reconnect does not break the
                // polling loop in awaitReadyForCall.
                runCatching { socket.reconnectNow(true) }
            }
        }
    }

    /**
     * Returns false once timeoutMs has elapsed. With timeoutMs of zero or less the loop never
     * runs, so only the first isConnected check can succeed.
     */
    suspend fun awaitReadyForCall(timeoutMs: Long): Boolean {
        if (isConnected()) return true
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            if (isConnected()) return true
            // Called on every pass, so a resume or auth command can be sent again on each
            // iteration while the session stays not ready.
            ensureConnected()
            val now = System.currentTimeMillis()
            val remaining = deadline - now
            if (remaining <= 0L) break
            // Waits are clamped to 50..400 ms. With 1000 ms left the slice is 400, with 120 it is
            // 120, and with 20 it is 50, so the last wait can run up to 30 ms past the deadline.
            val slice = minOf(remaining, 400L).coerceAtLeast(50L)
            // Waiting on the gate lets a ready signal end the slice early. If the gate is already
            // ready but the socket is not Connected, only a plain delay helps.
            if (!wsSessionGate.isReady()) {
                wsSessionGate.awaitReady(slice)
            } else {
                delay(slice)
            }
            if (isConnected()) return true
        }
        return false
    }
}
