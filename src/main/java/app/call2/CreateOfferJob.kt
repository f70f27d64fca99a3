package app.call2

import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import org.webrtc.SessionDescription

/**
 * 在 release 互斥锁内创建 offer（不做 ICE restart），供重协商使用。
 */
internal suspend fun WebRtcEngine.createOfferJob(): SessionDescription =
    releaseMutex.withLock {
        // Holding releaseMutex keeps releaseWebRtcJob from tearing the engine down mid-offer.
        createOffer(false) as SessionDescription
    }

/**
 * ICE restart: an offer with new ICE credentials, sent as a renegotiation (cmd 16). Unless forced,
 * it waits for a stable signaling state.
 */
suspend fun WebRtcEngine.restartIce(force: Boolean) {
    if (peerConnection == null || (!force && signalingState != "STABLE")) return
    val offer = releaseMutex.withLock { createOffer(true) as SessionDescription }
    sendLocalSdp(16, offer)
}

/** Waits up to 60 s for ICE to connect; false when it never did. */
suspend fun WebRtcEngine.awaitIceConnected(): Boolean =
    withTimeoutOrNull(60_000L) {
        while (!iceConnected) delay(200L)
        true
    } ?: false
