/*
 * Routes call audio, waiting 48 ms first on a first entry; only a re-entry with delayTailRefresh
 * reapplies the route 400 ms later, and only if the phase is still active.
 */
package app.call2

import kotlinx.coroutines.delay

private suspend fun CallController.delayedConnectCoroutine(
    reenter: Boolean,
    protectedAudioSync: Boolean,
    delayTailRefresh: Boolean
) {
    if (!reenter) {
        delay(48L)
    } 
    routeAudio(reenter, protectedAudioSync)
    if (!reenter || !delayTailRefresh) {
        return
    } 

    delay(400L)
    if (!isActivePhase(callStateFlow.value.phase)) {
        return
    } 

    applyAudioRoute(true)
}
