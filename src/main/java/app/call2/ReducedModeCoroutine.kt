/*
 * Applies the REDUCED capture tier while holding the engine's peer-connection mutex.
 */
package app.call2

import kotlinx.coroutines.sync.withLock

internal suspend fun CallController.reducedModeCoroutine() {
    webRtcEngine.peerConnectionMutex.withLock {
        webRtcEngine.applyCaptureTier(CallMode.REDUCED)
    }
}
