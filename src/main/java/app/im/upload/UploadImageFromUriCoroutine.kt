/*
 * Suspends on uploadByUri with type "image", passing only the Uri and callback, so every other
 * parameter keeps its default.
 */
package app.im.upload

import android.net.Uri

/**
 * 按 Uri 以 "image" 类型上传的协程任务。
 */
class UploadImageFromUriCoroutine(
    private val client: ImUploadCoordinator,
    private val uri: Uri,
    private val callback: (Int) -> Unit
) {
    suspend operator fun invoke(): RemoteStoredFile? {
        return client.uploadByUri(uri, "image", callback = callback)
    }
}
