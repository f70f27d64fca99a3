package app.call2

import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Runs the signaling step on the call dispatcher, then reports the normal-mode
 * call state when the message uid is not blank.
 */
internal class SignalingSender(private val callManager: CallController) {

    suspend fun send(
        messageUid: String,
        roomType: String,
        type: CallLinkStats
    ) {
        // Preparation runs on the call dispatcher and finishes before the report below.
        withContext(callManager.serialDispatcher) {
            callManager.webRtcEngine.peerConnectionMutex.withLock { callManager.webRtcEngine.applyCaptureTier(CallMode.NORMAL) }
        }
        // A blank uid skips only the report, while preparation still runs.
        if (!messageUid.isBlank()) {
            val reporter = callManager.callStateReporter
            reporter.reportTierSwitch(messageUid, roomType, CallStateReporter.captureName(CallMode.NORMAL), type)
        }
    }
}
