/*
 * Waits the given milliseconds, then hides the controller's overlay, either inline or as a job
 * launched in its scope.
 */
package app.location2

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun LoadingOverlayController.delayedAction(delayMs: Long) {
    delay(delayMs)
    overlay.hide()
}

fun LoadingOverlayController.launchDelayedAction(delayMs: Long): Job = scope.launch { delayedAction(delayMs) }
