/*
 * Applies the audio route twice around a 400 ms pause, rereading speakerOn each time and returning
 * early whenever the call phase is no longer in-call or connecting.
 */
package app.call2

import app.location2.Logger2
import app.util3.AudioFocusManager
import kotlinx.coroutines.delay

/**
 * WebRTC 媒体启动后申请音频路由，400ms 后若仍在通话阶段则再执行一次。
 */
internal suspend fun CallController.audioRouteJob(source: String) {
    if (!isInCallOrConnecting(callStateFlow.value.phase)) return
    val requestedSpeaker = speakerOn
    Logger2.logQuietly(
        "ImCallServiceImpl",
        "requestAudioRouteAfterWebRtcMediaStart >>> source=$source speaker=$requestedSpeaker"
    )
    AudioFocusManager.pendingFocusState = null
    applyAudioRouteLocked(speakerOn, true)
    delay(400L)
    // A call that ended during the pause gets no second route.
    if (!isInCallOrConnecting(callStateFlow.value.phase)) return
    applyAudioRouteLocked(speakerOn, true)
}
