package app.call2

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.sync.withLock

/**
 * Prepares incoming-call ICE servers and local media resources.
 *
 * @param service Call service that provides ICE servers, WebRTC engine, lock, and context.
 * @param requestedMediaType Media type of the incoming call.
 */
internal class IncomingCallSetupTask(
    private val service: CallController,
    private val requestedMediaType: CallMediaType,
) {
    /**
     * Builds WebRTC configuration and prepares media for the pending incoming call.
     */
    suspend fun run() {
        service.releaseMediaNow("incoming_prepare")
        // ICE servers are fetched before taking releaseMutex, so a slow fetch does not hold the
        // lock.
        val iceServers = service.iceServerProvider.getIceServers()
        // Engine preparation runs under releaseMutex, serializing it with every other holder of
        // that lock.
        service.webRtcEngine.releaseMutex.withLock {
            val engine = service.webRtcEngine
            // Camera access is reported true only for a VIDEO call with camera permission; audio
            // calls pass false even when it is granted.
            val hasVideoAccess = requestedMediaType == CallMediaType.VIDEO &&
                ContextCompat.checkSelfPermission(service.appContext, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
            // Microphone permission is checked for every media type.
            val hasAudioAccess = ContextCompat.checkSelfPermission(
                service.appContext,
                Manifest.permission.RECORD_AUDIO,
            ) == PackageManager.PERMISSION_GRANTED
            engine.prepareConnection(
                requestedMediaType,
                iceServers,
                hasVideoAccess,
                hasAudioAccess,
            )
        }
    }
}
