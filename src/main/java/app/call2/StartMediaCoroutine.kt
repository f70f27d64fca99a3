package app.call2

import app.util3.ContextCompatHelper
import org.webrtc.DataChannel
import org.webrtc.SessionDescription

private suspend fun CallController.startMediaCoroutine(callType: CallMediaType, preferredCodecMimeTypes: List<CallMediaType>): SessionDescription {
    val audioPermission = "android.permission.RECORD_AUDIO"
    val cameraPermission = "android.permission.CAMERA"
    // Held across setup, data channel and offer so other peer-connection changes cannot
    // interleave. finally releases it even when a step throws.
    peerConnectionMutex.lock()
    
        try {
            // Camera permission counts only for video calls. 0 is the granted result.
            val hasCameraPermission = callType == CallMediaType.VIDEO && ContextCompatHelper.checkSelfPermission(appContext, cameraPermission) == 0
            rtcEngine.setupMedia(callType, preferredCodecMimeTypes, hasCameraPermission, ContextCompatHelper.checkSelfPermission(appContext, audioPermission) == 0)
            if (callType == CallMediaType.VIDEO) {
                 if (rtcEngine.localVideoTrack == null ||rtcEngine.videoPaused) {
                    rtcEngine.ensureLocalVideo()
                } 
            } 
            // This checks the engine's call type after setup. The ordered data channel is created
            // only once per peer connection.
            if (rtcEngine.callType == CallMediaType.VIDEO) {

                val pc = rtcEngine.peerConnection
                if (pc != null && rtcEngine.dataChannel == null) {
                    val init = DataChannel.Init().apply { ordered = true }
                    val dc = pc.createDataChannel("im-call-camera", init)
                    rtcEngine.setDataChannel(dc)
                }
            } 
            return rtcEngine.createOffer(false)
        }  finally {
            peerConnectionMutex.unlock()
         }
}
