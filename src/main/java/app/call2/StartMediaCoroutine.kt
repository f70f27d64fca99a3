/*
 * Creates an SDP offer while holding the engine's peer-connection mutex. It checks camera and
 * microphone permissions, prepares the connection, ensures local video for video calls and opens
 * an ordered data channel only when none exists. The mutex is released in finally, even when a
 * step throws, so other holders such as reducedModeCoroutine wait until the offer is built.
 */
package app.call2

import androidx.core.content.ContextCompat
import com.ixrivel.service.im.remote.dto.ImIceServerDto
import org.webrtc.DataChannel
import org.webrtc.SessionDescription

suspend fun WebRtcEngine.createOffer(callType: CallMediaType, iceServers: List<ImIceServerDto>): SessionDescription {
    val audioPermission = "android.permission.RECORD_AUDIO"
    val cameraPermission = "android.permission.CAMERA"
    // The lock is taken before the try, so the finally block unlocks only a mutex this call
    // actually holds.
    peerConnectionMutex.lock()
    
        try {
            // 0 is PackageManager.PERMISSION_GRANTED, and the camera counts only when the
            // requested type is VIDEO.
            val hasCameraPermission = callType == CallMediaType.VIDEO && ContextCompat.checkSelfPermission(appContext, cameraPermission) == 0
            prepareConnection(callType, iceServers, hasCameraPermission, ContextCompat.checkSelfPermission(appContext, audioPermission) == 0)
            if (callType == CallMediaType.VIDEO) {
                 if (this.localVideoTrack == null ||this.videoPaused) {
                    this.ensureLocalVideo()
                } 
            } 
            // This reads the engine's own callType field, not the parameter passed in.
            if (this.callType == CallMediaType.VIDEO) {

                val pc = this.peerConnection
                // A data channel is created only if none is set, so repeated offers keep the first
                // channel.
                if (pc != null && this.dataChannel == null) {
                    val init = DataChannel.Init().apply { ordered = true }
                    val dc = pc.createDataChannel("im-call-camera", init)
                    this.setDataChannel(dc)
                }
            } 
            // This calls the engine's one-argument createOffer, not this two-argument function.
            return createOffer(false) as SessionDescription
        }  finally {
            peerConnectionMutex.unlock()
         }
}
