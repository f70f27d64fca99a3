package app.call2

import app.location2.JsonHelper
import com.google.gson.JsonObject
import com.ixrivel.service.im.protocol.ImCallTrafficLogger
import kotlinx.coroutines.delay

/**
 * Verifies that the call progressed beyond the connecting phase within 60s and ends it by timeout if not.
 *
 * @param service Call service that provides timeout and transition callbacks.
 */
internal class ConnectingTimeoutTask(
    private val service: CallController,
) {
    /**
     * Waits for the timeout window and forces call end when still connecting.
     */
    suspend fun run() {
        // State is read only after the full 60 s wait, so a call that left CONNECTING meanwhile is
        // left untouched.
        delay(60_000L)
        val state = service.callStateFlow.value
        if (state.phase == CallPhase.CONNECTING) {
            val roomId = service.callStateFlow.value.roomId
            ImCallTrafficLogger.logConnectingTimeout(roomId)
            // With a blank room id no end signal is sent, but the call is still ended locally
            // below.
            if (roomId.isNotBlank()) {
                val data = JsonObject().apply {
                    addProperty("roomId", roomId)
                    addProperty("endReason", "timeout")
                }
                // cmd 19 appears both as the argument and inside the serialized envelope.
                service.sendSignal(
                    cmd = 19,
                    roomId = roomId,
                    payload = JsonHelper.toJson2(
                        JsonObject().apply {
                            addProperty("cmd", 19)
                            add("data", data)
                        },
                    ),
                    detail = "reason=timeout source=connecting_timeout",
                )
            }
            service.finishCall("timeout", "")
        }
    }
}
