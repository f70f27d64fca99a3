package app.call2

import app.util3.ImChatUtils

private suspend fun CallController.delayedConnectCoroutine(
    reenter: Boolean,
    protectedAudioSync: Boolean,
    delayTailRefresh: Boolean
) {
    if (!reenter) {
        // A first entry waits 48 ms before refreshing, and a re-entry refreshes at once.
        ImChatUtils.delay(48L)
    } 
    refreshMediaState(reenter, protectedAudioSync)
    if (!reenter || !delayTailRefresh) {
        return
    } 

    // The speaker route is reapplied only on re-entry with delayTailRefresh, and only if the call
    // is still active.
    ImChatUtils.delay(400L)
    if (!isActiveCallPhase(callStateFlow.value.phase)) {
        return
    } 

    val speakerOn = this.speakerOn
    scheduleSpeakerRoute(speakerOn, true)
}
