/*
 * Waits the controller's minDelayMs, then calls its show(), either inline or as a job launched in
 * its scope.
 */
package app.location2

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun LoadingOverlayController.delayedCall() {
    delay(minDelayMs)
    show()
}

fun LoadingOverlayController.launchDelayedCall(): Job = scope.launch { delayedCall() }
