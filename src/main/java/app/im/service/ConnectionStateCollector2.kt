/*
 * Suspends while collecting, forwarding adapted connection states to the client's change callback.
 */
package app.im.service

import com.ixrivel.core.base.ConnectionStateAdapter
import kotlinx.coroutines.flow.distinctUntilChanged

/** 监听连接状态变化 */
class ConnectionStateCollector2(private val client: ImRealtimeServiceImpl) {
    suspend fun run() {
        // Consecutive equal states are dropped, so the callback fires only on a change.
        ConnectionStateAdapter(client.connection.connectionState, 12).distinctUntilChanged().collect { state ->
            client.onConnectionStateChanged(state)
        }
    }
}
