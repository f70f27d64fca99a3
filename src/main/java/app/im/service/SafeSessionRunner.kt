/*
 * The failure result is dropped, so callers cannot tell whether the session started.
 */
package app.im.service

/** 启动会话，失败时忽略异常 */
class SafeSessionRunner(
    private val client: ImRealtimeServiceImpl,
) {
    suspend fun run() {
        runCatching { client.startSession() }
    }
}
