package app.im.service

import app.util3.ImChatUtils

internal suspend fun ImRealtimeServiceImpl.reconnectDelayedSync() {
    // Waits 500 ms before resyncing. Any failure from resyncAll is swallowed.
    ImChatUtils.delay(500)
    runCatching { resyncAll() }
}
