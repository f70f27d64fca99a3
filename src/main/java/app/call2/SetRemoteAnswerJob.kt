package app.call2

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.location2.Logger2
import com.google.gson.JsonObject
import com.ixrivel.service.im.remote.dto.ImIceServerDto
import core.JsonUtils
import kotlinx.coroutines.sync.withLock
import org.webrtc.SessionDescription

/** 在互斥锁保护下设置远端 answer。 */
suspend fun WebRtcEngine.applyRemoteAnswer(sdp: String, sdpType: String, iceRestart: Boolean) {
    // Holding releaseMutex keeps applying the answer from interleaving with any other block
    // that takes this lock.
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

/**
 * Answers an incoming offer: builds the connection and local tracks, applies the offer and
 * creates the answer under one lock hold, then sends it (cmd 17).
 */
suspend fun WebRtcEngine.answerOffer(sdp: String, sdpType: String, mediaType: CallMediaType, iceServers: List<ImIceServerDto>) {
    val answer = releaseMutex.withLock {
        val hasCamera = mediaType == CallMediaType.VIDEO &&
            ContextCompat.checkSelfPermission(appContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        val hasAudio = ContextCompat.checkSelfPermission(appContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        prepareConnection(mediaType, iceServers, hasCamera, hasAudio)
        if (!ensureLocalAudio()) error("audio_not_ready")
        if (mediaType == CallMediaType.VIDEO) ensureLocalVideo()
        setRemoteSdp(sdp, sdpType)
        createAnswer() as SessionDescription
    }
    // Set only after the answer was sent.
    if (sendLocalSdp(17, answer)) (observer as CallController).answerHandled = true
}

/** Applies a renegotiation offer of the running call and sends the answer (cmd 17). */
suspend fun WebRtcEngine.applyRemoteOffer(sdp: String, sdpType: String, mediaType: CallMediaType) {
    val answer = releaseMutex.withLock {
        setRemoteSdp(sdp, sdpType)
        if (mediaType == CallMediaType.VIDEO) ensureLocalVideo()
        createAnswer() as SessionDescription
    }
    sendLocalSdp(17, answer)
}

/** Sends a local description through the controller observing this engine. */
fun WebRtcEngine.sendLocalSdp(cmd: Int, description: SessionDescription): Boolean {
    val controller = observer as CallController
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
