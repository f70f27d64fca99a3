/*
 * Runs a reconnect tagged reconnect_fallback, then afterReconnectFallback once it returns.
 */
package app.im.service

/**
 * 兜底重连处理
 */
class ReconnectFallbackTask(private val client: ImRealtimeServiceImpl) {
    suspend fun run() {
        client.runReconnect(sourceTag = "reconnect_fallback")
        client.afterReconnectFallback()
    }
}
