/*
 * Forces an immediate signaling reconnect and waits until the session is connected and ready for a
 * call. It then schedules an ICE restart only when a call is active or connecting and its answer
 * was handled.
 */
package app.call2

import kotlinx.coroutines.launch

class ReconnectNowJob(private val service: CallController) {
    fun start() = service.scope.launch { execute() }

    /** 信令立即重连，等待就绪后按需触发 ICE 重启。 */
    suspend fun execute() {
        service.socket.reconnectNow(force = true)
        service.wsSessionEnsuring.ensureConnected()
        service.wsSessionEnsuring.awaitReadyForCall(2500L)
        val currentPhase = service.callStateFlow.value.phase
        if (service.isInCallOrConnecting(currentPhase) && service.answerHandled) {
            service.scheduleIceRestart(true)
        }
    }
}
