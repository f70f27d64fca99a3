/*
 * Reconnects when allowed and refreshes pending messages when the network returns, and disconnects
 * a live socket when it drops.
 */
package app.im.service

internal suspend fun ImRealtimeServiceImpl.waitForNetwork() {
    appLifecycleManager.isNetworkAvailable.collect { connected ->
        if (connected) {
            if (!realtimeForceOffline && !syncDone && !isSyncing) {
                ensureWebSocketConnection()
            }
            refreshPendingMessages()
        } else if (wsClient.isConnected) {
            // Marks a reconnect as pending before the socket is closed.
            isReconnecting = true
            isSyncing = false
            wsClient.disconnect()
        }
    }
}
