/*
 * Waits 500 ms, then resyncs everything, discarding any thrown error.
 */
package app.im.service

import kotlinx.coroutines.delay

internal suspend fun ImRealtimeServiceImpl.reconnectDelayedSync() {
    delay(500)
    runCatching { resyncAll() }
}
