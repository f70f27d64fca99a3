/*
 * Suspends on uploadByUri with type "video" and the optional duration. A null durationMs is passed
 * through as null rather than replaced.
 */
package app.im.upload

import android.net.Uri

/**
 * 按 Uri 以 "video" 类型上传并附带时长的协程任务。
 */
class UploadVideoFromUriCoroutine(
    private val client: ImUploadCoordinator,
    private val uri: Uri,
    private val durationMs: Long?,
    private val callback: (Int) -> Unit
) {
    suspend operator fun invoke(): RemoteStoredFile? {
        return client.uploadByUri(uri, "video", durationMs = durationMs, callback = callback)
    }
}
