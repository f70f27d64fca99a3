/*
 * Runs a reconnect tagged ws_connected, then afterWsConnected once that call returns.
 */
package app.im.service

/**
 * WebSocket Connected 事件回调
 */
class WsConnectedTask(private val client: ImRealtimeServiceImpl) {
    suspend fun run() {
        client.runReconnect(sourceTag = "ws_connected")
        client.afterWsConnected()
    }
}
