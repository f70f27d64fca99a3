package app.location2

import kotlinx.coroutines.delay

/**
 * Hides the overlay after delayMs. Cancelling during the wait leaves it shown.
 */
suspend fun LoadingOverlayController.delayedAction(delayMs: Long) {
    delay(delayMs)
    overlay.hide()
}
