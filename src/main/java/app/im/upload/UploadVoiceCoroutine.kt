/*
 * Suspends on uploadByPath with type "voice" and a required, non-null duration in milliseconds,
 * returning the coordinator's nullable result.
 */
package app.im.upload

/**
 * 按本地路径以 "voice" 类型上传并附带时长的协程任务。
 */
class UploadVoiceCoroutine(
    private val client: ImUploadCoordinator,
    private val path: String,
    private val durationMs: Long,
    private val callback: (Int) -> Unit
) {
    suspend operator fun invoke(): RemoteStoredFile? {
        return client.uploadByPath(path, "voice", durationMs = durationMs, callback = callback)
    }
}
