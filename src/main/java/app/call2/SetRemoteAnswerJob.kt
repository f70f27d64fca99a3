/*
 * WebRtcEngine extensions for SDP exchange inside a running call. Remote answers and renegotiation
 * offers are applied while holding releaseMutex. The answer path then sets the controller's
 * answerHandled flag. The offer path builds an answer and sends it through sendLocalSdp, which
 * wraps the roomId, sdp and type in a cmd/data JSON message for the controller's sendSignal.
 */
package app.call2

import app.location2.Logger2
import com.google.gson.JsonObject
import core.JsonUtils
import kotlinx.coroutines.sync.withLock
import org.webrtc.SessionDescription

/** 在互斥锁保护下设置远端 answer。 */
suspend fun WebRtcEngine.applyRemoteAnswer(sdp: String, sdpType: String, iceRestart: Boolean) {
    releaseMutex.withLock {
        val signalingState = signalingState
        Logger2.logQuietly(
            "ImCallServiceImpl",
            "setRemoteAnswer try signalingState=$signalingState iceRestart=$iceRestart"
        )
        applyRemoteSdp(sdp, sdpType)
    }
    (observer as CallController).answerHandled = true
}

/** Applies a renegotiation offer of the running call and sends the answer (cmd 17). */
suspend fun WebRtcEngine.applyRemoteOffer(sdp: String, sdpType: String, mediaType: CallMediaType) {
    val answer = releaseMutex.withLock {
        setRemoteSdp(sdp, sdpType)
        if (mediaType == CallMediaType.VIDEO) ensureLocalVideo()
        createAnswer() as SessionDescription
    }
    // Only applying the offer and building the answer need the lock; the send happens after it is
    // released.
    sendLocalSdp(17, answer)
}

/** Sends a local description through the controller observing this engine. */
fun WebRtcEngine.sendLocalSdp(cmd: Int, description: SessionDescription): Boolean {
    val controller = observer as CallController
    // The room id comes from the current call state at send time, not from the caller.
    val roomId = controller.callStateFlow.value.roomId
    val data = JsonObject()
    data.addProperty("roomId", roomId)
    data.addProperty("sdp", description.description)
    data.addProperty("type", description.type.canonicalForm())
    val message = JsonObject()
    message.addProperty("cmd", cmd)
    message.add("data", data)
    return controller.sendSignal(cmd, roomId, JsonUtils.toJson(message), "sdpLen=${description.description.length}")
}
