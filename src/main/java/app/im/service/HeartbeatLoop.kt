/*
 * Runs a heartbeat over the manager's web socket while the service is started and the socket
 * reports Connected. After one interval, each pass refreshes the token at most once per 30
 * minutes. It forces a reconnect when no pong has come within two intervals, then sends a
 * heartbeat message with the user id. A failed send also reconnects and ends the loop.
 * lastTokenRefreshTime is written here, and lastPongTime is only read.
 */
package app.im.service

import app.util3.AuthSession
import app.util3.CommonHelpers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.location2.JsonHelper
import com.google.gson.JsonObject
import com.ixrivel.core.network.SocketState

internal class HeartbeatLoop(private val manager: ImRealtimeServiceImpl) {

    suspend fun run() {
        if (!manager.started ||
            manager.webSocket.connectionState.value !is SocketState.Connected
        ) {
            return
        }

        delay(manager.heartbeatIntervalMs)
        while (manager.started &&
            manager.webSocket.connectionState.value is SocketState.Connected
        ) {
            if (AuthSession.isLoggedIn()) {
                val now = System.currentTimeMillis()
                val lastRefresh = manager.lastTokenRefreshTime
                // Refresh the token at most once every 30 minutes.
                if (lastRefresh <= 0L || now - lastRefresh >= 1_800_000L) {
                    // The time is stored before the refresh is launched, so a slow or failed
                    // refresh still waits 30 minutes before the next try.
                    manager.lastTokenRefreshTime = now
                    // Launching on the manager's scope keeps the refresh from delaying the
                    // heartbeat.
                    manager.scope.launch { HeartbeatTokenRefresher()() }
                }
            }

            // Example: a 30000 ms interval gives a 60000 ms timeout. A lastPongTime of 0 skips the
            // check, so a socket that has never had a pong is not reconnected here.
            val heartbeatTimeout = manager.heartbeatIntervalMs * 2
            if (manager.lastPongTime > 0 &&
                System.currentTimeMillis() - manager.lastPongTime > heartbeatTimeout
            ) {
                manager.webSocket.reconnectNow(true)
                return
            }

            val userId = AuthSession.getUserId()
            // With no user id, nothing is sent, but the loop keeps sleeping and checking pongs.
            if (userId > 0) {
                val payload = JsonObject()
                CommonHelpers.addIntAndObject(
                    3,
                    payload,
                    "cmd",
                    "data",
                    JsonObject().apply { addProperty("userId", userId) },
                )
                val sent = manager.webSocket.sendRaw(JsonHelper.toJson2(payload))
                // A false result from sendRaw counts as a lost connection: reconnect and end this
                // loop.
                if (!sent) {
                    manager.webSocket.reconnectNow(true)
                    return
                }
            }
            // The state is checked again before sleeping, so a stop or disconnect during this pass
            // ends the loop now, not after another interval.
            if (manager.started &&
                manager.webSocket.connectionState.value is SocketState.Connected
            ) {
                delay(manager.heartbeatIntervalMs)
            } else {
                return
            }
        }
    }
}
