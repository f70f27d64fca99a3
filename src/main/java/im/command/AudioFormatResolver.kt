package im.command

import com.google.gson.JsonObject
import com.ixrivel.service.im.protocol.ImCmd

/**
 * WebSocket session frames, {"cmd": N, "data": {...}}: LOGIN_REQ carries the token, user id and
 * device id; RECONNECT_REQ resumes the server's connectionId for the same device.
 */
object AudioFormatResolver {
    fun buildAuthCommand(token: String, userId: Long, deviceId: String): String =
        frame(ImCmd.LOGIN_REQ, JsonObject().apply {
            addProperty("token", token)
            addProperty("userId", userId)
            addProperty("deviceId", deviceId)
            addProperty("clientType", ImCmd.CLIENT_TYPE_ANDROID)
        })

    fun buildConnectionResume(connectionId: String, deviceId: String): String =
        frame(ImCmd.RECONNECT_REQ, JsonObject().apply {
            addProperty("connectionId", connectionId)
            addProperty("deviceId", deviceId)
            addProperty("clientType", ImCmd.CLIENT_TYPE_ANDROID)
        })

    private fun frame(cmd: Int, data: JsonObject): String =
        JsonObject().apply {
            addProperty("cmd", cmd)
            add("data", data)
        }.toString()
}
