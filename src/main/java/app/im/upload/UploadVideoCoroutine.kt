/*
 * Suspends on uploadByPath with type "video", passing only path and callback, so other parameters
 * stay at their defaults.
 */
package app.im.upload

/**
 * 按本地路径以 "video" 类型上传的协程任务。
 */
class UploadVideoCoroutine(
    private val client: ImUploadCoordinator,
    private val path: String,
    private val callback: (Int) -> Unit
) {
    suspend operator fun invoke(): RemoteStoredFile? {
        return client.uploadByPath(path, "video", callback = callback)
    }
}
