/*
 * Runs an optional reconnect check, then returns the sync coordinator's fetchConversations result
 * for the given messageId.
 */
package app.im.service

import com.ixrivel.core.network.SocketState

/** 未启用持久化且已连接时先做重连检查，再交给同步协调器处理 */
class ConnectionAwareSender(
    private val client: ImRealtimeServiceImpl,
    private val messageId: String,
) {
    suspend fun run(): Result<Any?> {
        if (!client.persistEnabled) {
            val state = client.connection.connectionState.value
            if (state is SocketState.Connected) client.reconnectIfNeeded()
        }
        // The fetch runs whether or not the reconnect check ran.
        return client.imSyncCoordinator().fetchConversations(messageId)
    }
}
