package app.location2

import kotlinx.coroutines.delay

/**
 * Waits minDelayMs, then calls onDelayElapsed. A cancel during the wait skips the call.
 */
suspend fun LoadingOverlayController.delayedCall() {
    delay(minDelayMs)
    onDelayElapsed()
}
