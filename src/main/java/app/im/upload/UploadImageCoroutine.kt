/*
 * Suspends on uploadByPath with type "image", passing only path and callback, so the remaining
 * parameters keep their defaults.
 */
package app.im.upload

/**
 * 按本地路径以 "image" 类型上传的协程任务。
 */
class UploadImageCoroutine(
    private val client: ImUploadCoordinator,
    private val path: String,
    private val callback: (Int) -> Unit
) {
    suspend operator fun invoke(): RemoteStoredFile? {
        return client.uploadByPath(path, "image", callback = callback)
    }
}
