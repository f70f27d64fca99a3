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
        data.addNetworkInfo(networkType, deviceModel, appVersion)
        return buildPacket(13, data)
    }
}

/** The device's network type, model and app version, as every call signal that offers or answers carries them. */
fun JsonObject.addNetworkInfo(networkType: String, deviceModel: String, appVersion: String) {
    addProperty("networkType", networkType)
    addProperty("deviceModel", deviceModel)
    addProperty("appVersion", appVersion)
}

/** A call signal packet: {"cmd": cmd, "data": data}. */
fun buildPacket(cmd: Int, data: JsonObject): String {
    val message = JsonObject()
    message.addProperty("cmd", cmd)
    message.add("data", data)
    return message.toString()
}
