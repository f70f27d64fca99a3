package signaling

import com.google.gson.JsonObject

/** The call invite packet (cmd 13), in the cmd/data shape of the other call signals. */
object CallInviteMessages {
    fun buildInvite(
        toUserId: Long, mediaType: String, sdp: String, sdpType: String, networkType: String, deviceModel: String, appVersion: String
    ): String {
        val data = JsonObject()
        data.addProperty("toUserId", toUserId)
        data.addProperty("mediaType", mediaType)
        data.addProperty("sdp", sdp)
        data.addProperty("type", sdpType)
        data.addProperty("networkType", networkType)
        data.addProperty("deviceModel", deviceModel)
        data.addProperty("appVersion", appVersion)
        val message = JsonObject()
        message.addProperty("cmd", 13)
        message.add("data", data)
        return message.toString()
    }
}
