package app.call2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * ICE dropped during a call: as on a poor link, the capture falls to the reduced tier and the
 * switch from [mode] is reported for [roomId]; no link stats are at hand here.
 */
class NotifyStateCoroutine(
    private val controller: CallController,
    private val roomId: String,
    private val mode: CallMode,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        controller.reportTierCoroutine(roomId, CallStateReporter.captureName(mode), null)
}
