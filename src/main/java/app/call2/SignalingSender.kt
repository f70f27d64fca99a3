package app.call2

import kotlinx.coroutines.withContext

/**
 * Runs the signaling step on the call dispatcher, then reports the normal-mode
 * call state when the message uid is not blank.
 */
internal class SignalingSender(private val callManager: CallController) {

    suspend fun send(
        messageUid: String,
        roomType: String,
        type: CallSignalType
    ) {
        // Preparation runs on the call dispatcher and finishes before the report below.
        withContext(callManager.limitedDispatcher) {
            callManager.prepareSignaling()
        }
        // A blank uid skips only the report, while preparation still runs.
        if (!messageUid.isBlank()) {
            val reporter = callManager.callStateReporter
            reporter.reportTierSwitch(messageUid, roomType, reporter.captureName(CallMode.NORMAL), type)
        }
    }
}
