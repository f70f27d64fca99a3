package app.call2

import app.location2.JsonHelper
import com.google.gson.JsonObject
import kotlinx.coroutines.delay

/**
 * Ends the current call if no answer arrives within the invite timeout window.
 *
 * @param service Call service that owns state, signaling, and termination logic.
 */
internal class InviteTimeoutTask(
    private val service: CallController,
) {

    /**
     * Waits for the timeout window and hangs up once if the call is still ringing.
     */
    suspend fun run() {
        delay(60_000L)
        val state = service.callStateFlow.value
        val phase = state.phase
        // Only a call still ringing in either direction is ended; any other phase returns without
        // signaling or ending.
        if (phase != CallPhase.OUTGOING_RINGING && phase != CallPhase.INCOMING_RINGING) {
            return
        }
        val roomId = service.callStateFlow.value.roomId
        val endReason = if (phase == CallPhase.OUTGOING_RINGING || phase == CallPhase.INCOMING_RINGING) {
            "no_answer"
        } else {
            "timeout"
        }
        // A blank room id skips the end signal, but endCall still runs.
        if (roomId.isNotBlank()) {
            val dataJson = JsonObject().apply {
                addProperty("roomId", roomId)
                addProperty("endReason", endReason)
            }
            service.sendSignal(
                cmd = 19,
                roomId = roomId,
                payload = JsonHelper.toJson2(
                    JsonObject().apply {
                        addProperty("cmd", 19)
                        add("data", dataJson)
                    },
                ),
                detail = "reason=$endReason source=invite_timeout",
            )
        }
        service.finishCall(endReason, "")
    }
}
