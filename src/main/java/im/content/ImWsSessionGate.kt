/*
 * Holds one ready flag for the WS session in a state flow. Writers flip it with setReady, and
 * readers either poll isReady or suspend in awaitReady until it turns true or the timeout ends.
 */
package im.content

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * WS 会话就绪状态门闩。
 */
class ImWsSessionGate {

    val sessionReady: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val readyFlow: StateFlow<Boolean> = sessionReady.asStateFlow()

    fun setReady(ready: Boolean) {
        sessionReady.value = ready
    }

    fun isReady(): Boolean = sessionReady.value

    /** 等待 [sessionReady] 变为 true，最长 [timeoutMs]。 */
    suspend fun awaitReady(timeoutMs: Long): Boolean {
        if (sessionReady.value) return true
        // first { it } resumes on the first true value. A timeout yields null, which compares
        // unequal to true and gives false.
        return withTimeoutOrNull(timeoutMs) {
            sessionReady.first { it }
        } == true
    }
}
