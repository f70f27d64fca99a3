package app.call2

import kotlinx.coroutines.sync.withLock
import org.webrtc.SessionDescription

/**
 * 在 release 互斥锁内创建 offer（不做 ICE restart），供重协商使用。
 */
internal suspend fun CallController.createOfferJob(): SessionDescription =
    releaseMutex.withLock {
        // Holding releaseMutex keeps releaseWebRtcJob from tearing the engine down mid-offer.
        rtcEngine.createOffer(iceRestart = false)
    }
