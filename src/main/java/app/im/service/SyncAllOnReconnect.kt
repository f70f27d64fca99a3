/*
 * Runs one catch-up pass after a reconnect: it syncs conversations, then checks unread state up to
 * three times. Each positive check escalates the response, first clearing the cache, then dropping
 * the stored connection and reconnecting, then pulling unread records. syncMutex lets only one
 * pass run at a time.
 */
package app.im.service

import app.location2.Logger2
import app.util3.AuthSession
import kotlinx.coroutines.delay
import app.util3.runSuspending

internal suspend fun ImRealtimeServiceImpl.syncAllOnReconnect() {
    var locked = false
    try {
        // tryLock does not wait, so a pass already running makes this call return at once.
        if (!syncMutex.tryLock()) {
            Logger2.quiet(TAG) { "syncAllOnReconnect skipped (busy)" }
            return
        }
        // Records ownership so that finally unlocks only a mutex this call acquired.
        locked = true

        val now = System.currentTimeMillis()
        // A pass starting within 3 s of the last one is dropped; for example, last at 10000 ms and
        // now at 12000 ms gives 2000 < 3000.
        if (now - lastReconnectSyncAt < 3000L) {
            Logger2.quiet(TAG) { "syncAllOnReconnect coalesced (${now - lastReconnectSyncAt}ms)" }
            return
        }
        lastReconnectSyncAt = now

        val ownerId = AuthSession.getUserIdString()
        if (ownerId.isBlank()) return
        runSuspending { syncConversations(ownerId) }
        // Gives the conversation sync time before unread state is checked.
        delay(1200L)

        val numericId = AuthSession.getUserId()
        if (numericId <= 0L) return
        if (syncCoordinator().refreshUnreadConversations(numericId)) {
            clearConversationCache()
            delay(1200L)
        }
        // Unread state still inconsistent: drop the stored connection and reconnect
        if (syncCoordinator().refreshUnreadConversations(numericId) && !isClosed && !isReconnecting) {
            isReconnecting = true
            syncDone = true
            if (numericId > 0L) {
                val currentId = "im_ws_connection_id_$numericId"
                AppHelper.prefs.edit().remove(currentId).apply()
            }
            connectionId = ""
            isSyncing = false
            connectionState.set(false)
            ensureWebSocketConnection()
            refreshPendingMessages()
            return
        }
        if (syncCoordinator().refreshUnreadConversations(numericId) && !isClosed) {
            runCatching {
                syncCoordinator().fetchUnreadRecords(numericId, 5)
            }.onFailure { error ->
                Logger2.quiet(TAG) { "未读 /records 兜底失败: ${error.message.orEmpty()}" }
            }
        }
    } finally {
        if (locked) {
            syncMutex.unlock()
        }
    }
}
