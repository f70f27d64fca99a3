/*
 * Prepares the call service for a new outgoing call and silently discards any failure.
 */
package app.chat2

internal suspend fun ChatDetailViewModel.callPrepareCoroutine() {
    runCatching {

        imCallService.prepareForNewOutgoingCall()

    }
}
