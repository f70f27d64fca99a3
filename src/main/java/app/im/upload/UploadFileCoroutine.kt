/*
 * Suspends on ImUploadCoordinator.uploadByPath with type "file" plus the given name and MIME type,
 * and returns its nullable RemoteStoredFile unchanged.
 */
package app.im.upload

/**
 * 按本地路径以 "file" 类型上传的协程任务。
 */
class UploadFileCoroutine(
    private val client: ImUploadCoordinator,
    private val path: String,
    private val fileName: String,
    private val mimeType: String,
    private val callback: (Int) -> Unit
) {
    suspend operator fun invoke(): RemoteStoredFile? {
        return client.uploadByPath(path, "file", fileName, mimeType, callback = callback)
    }
}
