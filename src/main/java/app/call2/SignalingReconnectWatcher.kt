/*
 * After a transport change, it re-ensures signaling and then schedules an ICE restart only for an
 * active or connecting call whose answer was handled.
 */
package app.call2

class SignalingReconnectWatcher(private val service: CallController) {
    /** 信令重连后，通话中且已处理应答时安排 ICE 重启。 */
    suspend fun watch() {
        service.ensureSignalingAfterTransportChange()
        val currentPhase = service.callStateFlow.value.phase
        if (service.isInCallOrConnecting(currentPhase) && service.answerHandled) {
            service.scheduleIceRestart(true)
        }
    }
}
