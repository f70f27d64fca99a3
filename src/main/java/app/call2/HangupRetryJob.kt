/*
 * Resends the cmd 19 hangup over the raw socket until one send is accepted, logging each success
 * or failure with its attempt number; after two failed attempts it stops without further action.
 */
package app.call2

import app.location2.JsonHelper
import com.google.gson.JsonObject
import com.ixrivel.service.im.protocol.ImCallTrafficLogger
import kotlinx.coroutines.delay

/**
 * 补发 hangup 的协程体：最多 2 次，每次发送前等待 500ms × 次数。
 */
internal suspend fun CallController.hangupRetryJob(roomId: String, endReason: String) {
    val maxAttempts = 2
    for (attempt in 0 until maxAttempts) {
        // Waits 500 ms before the first attempt and 1000 ms before the second, so the last send
        // happens about 1.5 s after the start.
        delay(500L * (attempt + 1))
        if (socket.sendRaw(
                JsonHelper.toJson2(
                    JsonObject().apply {
                        addProperty("cmd", 19)
                        add("data", JsonObject().apply {
                            addProperty("roomId", roomId)
                            addProperty("endReason", endReason)
                        })
                    }
                )
            )
        ) {
            ImCallTrafficLogger.logSendSignal(
                19, roomId,
                "reason=$endReason source=hangup_retry attempt=${attempt + 1}"
            )
            // The first accepted send ends the retries.
            return
        }
        ImCallTrafficLogger.logSendSignalFailed(
            19, roomId,
            "hangup_retry attempt=${attempt + 1}"
        )
    }
}
