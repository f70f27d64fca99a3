/*
 * Builds a cmd 16 offer on the serial dispatcher and sends it, using answerHandled as a gate so
 * only one offer is pending at a time. The gate is reopened only on a failed send or an error, so
 * after a successful send further renegotiation waits until answerHandled is true again.
 */
package app.call2

import app.location2.JsonHelper
import com.google.gson.JsonObject
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 重协商的协程体：短暂延迟后检查通话阶段、roomId 与门控，满足时创建 renegotiation offer 并发送。
 */
internal suspend fun CallController.renegotiateJob() {
    // 延迟后再读取状态，合并短时间内的多次触发
    delay(300L)
    val state = callStateFlow.value
    if (state.phase != CallPhase.IN_CALL && state.phase != CallPhase.CONNECTING) return
    val roomId = state.roomId
    if (roomId.isBlank()) return
    // answer 未处理前不创建新的 renegotiation offer
    if (!answerHandled) return
    // ICE restart 任务进行中时跳过
    if (iceRestartJob?.isActive == true) return
    try {
        // Offer creation holds the release mutex, so it cannot overlap a WebRTC release.
        val offer = withContext(serialDispatcher) { webRtcEngine.createOfferJob() }
        // The gate is closed before sending, so a trigger that fires meanwhile finds it shut.
        answerHandled = false
        val sdp = offer.description
        // Yields the lowercase SDP type string, for example offer.
        val type = offer.type.canonicalForm()
        val data = JsonObject().apply {
            addProperty("roomId", roomId)
            addProperty("sdp", sdp)
            addProperty("type", type)
        }
        val payload = JsonObject().apply {
            addProperty("cmd", 16)
            add("data", data)
        }
        val sent = sendSignal(
            16,
            roomId,
            JsonHelper.toJson2(payload),
            "renegotiation sdpLen=${offer.description.length}"
        )
        if (!sent) {
            // 发送失败时恢复门控，允许下一轮重试
            answerHandled = true
        }
    } catch (_: Throwable) {
        // 失败时恢复门控，允许下一轮重试
        answerHandled = true
    }
}
