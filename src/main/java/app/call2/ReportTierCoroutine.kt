/*
 * Applies reduced capture on serialDispatcher, then, for a nonblank room, reports a switch from
 * the given tier name to REDUCED.
 */
package app.call2

import kotlinx.coroutines.withContext

internal suspend fun CallController.reportTierCoroutine(
    roomId: String,
    tier: String,
    stats: CallLinkStats?
) {

    withContext(serialDispatcher) {
        reducedModeCoroutine()
    }
    if (!roomId.isNullOrBlank()) {

        val mode =CallMode.REDUCED
        val modeName = CallStateReporter.captureName(mode)
        callStateReporter.reportTierSwitch(roomId, tier, modeName, stats)
    } 
    
}
