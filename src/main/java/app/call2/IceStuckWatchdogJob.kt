/*
 * Picks the delay from the phase seen at the start, then rechecks fresh state before forcing an
 * ICE restart, so a call that has connected, ended or used up its restart budget is left alone.
 */
package app.call2

import kotlinx.coroutines.delay

/**
 * 监测 ICE 是否卡住的协程体：CONNECTING 阶段等待 2 秒，否则 4 秒；之后若条件仍满足则触发 ICE restart。
 */
internal suspend fun CallController.iceStuckWatchdogJob() {
    val currentPhase = callStateFlow.value.phase
    // 根据当前阶段调整等待时间
    val delayMs = if (currentPhase == CallPhase.CONNECTING) 2000L else 4000L
    delay(delayMs)
    if (webRtcEngine.iceConnected) return
    val state = callStateFlow.value
    // CONNECTING 与 IN_CALL 阶段均检查
    if (state.phase != CallPhase.CONNECTING && state.phase != CallPhase.IN_CALL) return
    // answer 未处理前不触发 restart
    if (!answerHandled) return
    if (state.roomId.isBlank()) return
    if (iceRestartAttempts >= maxIceRestartAttempts) return
    // Only an active call is marked as reconnecting and may ask for cellular assist.
    if (state.phase == CallPhase.IN_CALL) {
        updateLinkQuality(CallMediaState.RECONNECTING_MEDIA)
        maybeRequestCellularAssist("checking_stuck")
    }
    scheduleIceRestart(force = true)
}
