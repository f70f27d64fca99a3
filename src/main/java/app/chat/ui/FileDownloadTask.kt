package app.chat.ui

import android.net.Uri
import app.chat.media.FileTypes
import com.ixrivel.feature_im.R
import kotlinx.coroutines.flow.update

internal class FileDownloadTask(
    private val controller: MediaDownloadViewModel,
    private val sourceUrl: String,
    private val fileName: String,
    private val mimeType: String,
    private val extension: String,
    private val mimeTypeHint: String
) {
    suspend fun execute() {
        // Progress starts at 0 so a repeated download never shows the previous run's value.
        controller._uiState.update { it.copy(downloadProgress = 0) }
        val result = controller.fileCache.download(
            sourceUrl = sourceUrl,
            fileName = fileName,
            mimeType = mimeType,
            extension = extension,
            resolveUrl = { url -> controller.signedUrlResolver.resolveUrl(url) },
            onProgress = { p -> controller._uiState.update { it.copy(downloadProgress = p) } }
        )
        // Both outcomes clear downloadProgress to null. localFile is set only here, so a failure
        // keeps any earlier file.
        result.onSuccess { file ->
            controller.localFile = file
            // Images and videos get a preview link to the downloaded file.
            when {
                // Checked before video, so a file matching both opens as an image.
                FileTypes.isImage(extension, mimeTypeHint) -> controller._uiState.update {
                    it.copy(
                        downloadProgress = null,
                        isReady = true,
                        openImagePreview = Uri.fromFile(file).toString()
                    )
                }
                FileTypes.isVideo(extension, mimeTypeHint) -> controller._uiState.update {
                    it.copy(
                        downloadProgress = null,
                        isReady = true,
                        openVideoPreview = Uri.fromFile(file).toString()
                    )
                }
                else -> controller._uiState.update { it.copy(downloadProgress = null, isReady = true) }
            }
        }.onFailure {
            // isReady becomes false even if an earlier download had succeeded.
            controller._uiState.update { it.copy(downloadProgress = null, isReady = false) }
            controller.showToast(R.string.chat_file_preview_load_failed)
        }
    }
}
