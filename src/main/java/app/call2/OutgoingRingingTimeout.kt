/*
 * Shows a no-answer hint 15 s into an outgoing ring and clears it 3 s later, doing nothing once
 * the call has left outgoing ringing or stopped being outgoing.
 */
package app.call2

import kotlinx.coroutines.delay

private suspend fun CallController.outgoingRingingTimeout() {
    delay(15_000L)
    var currentState = callStateFlow.value
    if (currentState.phase != CallPhase.OUTGOING_RINGING || !currentState.outgoing) {
        return
    }
    updateState(currentState.copy(showOutgoingNoAnswerHint = true))
    delay(3_000L)

    // State is read again after the wait, so an answered or ended call keeps its newer state.
    currentState = callStateFlow.value
    if (currentState.phase == CallPhase.OUTGOING_RINGING && 
        currentState.outgoing && 
        currentState.showOutgoingNoAnswerHint) {
            updateState(currentState.copy(showOutgoingNoAnswerHint = false))
    }
}
