/*
 * Reacts to each foreground change. Returning to the foreground reconnects when allowed and
 * refreshes pending messages, while going to the background clears remote typing indicators once.
 */
package app.im.service

import kotlinx.coroutines.sync.withLock

internal suspend fun ImRealtimeServiceImpl.waitForForeground() {
    appLifecycleManager.isForeground.collect { isForeground ->
        if (isForeground) {
            isReconnecting = true

            if (!realtimeForceOffline && !syncDone && !isSyncing) {
                ensureWebSocketConnection()
            }
            refreshPendingMessages()
        } else if (!remoteTypingPaused) {
            // Setting the flag keeps later background events from clearing the set again.
            remoteTypingPaused = true
            if (remoteTypingSet.isNotEmpty()) {
                remoteTypingMutex.withLock {
                    remoteTypingSet.clear()
                }
                updateState { copy(typingInfo = null) }
            }
        }
    }
}
