package app.call2

import kotlinx.coroutines.sync.withLock

/**
 * 在 release 互斥锁内释放 WebRTC 资源。onlyIfBusy 为 true 且引擎未持有任何资源时直接返回；
 * 释放后通知 observer 媒体已释放。
 */
internal suspend fun CallController.releaseWebRtcJob(reason: String, onlyIfBusy: Boolean) {
    webRtcEngine.releaseMutex.withLock {
        val engine = webRtcEngine
        // Skip only when all three handles are null; any one live handle still forces a full
        // release.
        if (onlyIfBusy && engine.peerConnection == null && engine.videoCapturer == null &&
            engine.peerConnectionFactory == null
        ) {
            return@withLock
        }
        // Runs under releaseMutex, so it never overlaps createOfferJob.
        engine.release2()
        // observer 即 CallController
        engine.observer?.let { (it as CallController).mediaReleasedFlow.tryEmit(Unit) }
    }
}
