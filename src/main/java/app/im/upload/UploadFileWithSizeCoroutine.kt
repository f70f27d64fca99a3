/*
 * Suspends on uploadByUri with type "file", forwarding name, MIME type and the caller-supplied
 * byte size. The coordinator's nullable RemoteStoredFile is returned as is.
 */
package app.im.upload

import android.net.Uri

/**
 * 按 Uri 以 "file" 类型上传并附带文件大小的协程任务。
 */
class UploadFileWithSizeCoroutine(
    private val client: ImUploadCoordinator,
    private val uri: Uri,
    private val fileName: String,
    private val mimeType: String,
    private val sizeBytes: Long,
    private val callback: (Int) -> Unit
) {
    suspend operator fun invoke(): RemoteStoredFile? {
        return client.uploadByUri(uri, "file", fileName, mimeType, sizeBytes = sizeBytes, callback = callback)
    }
}
