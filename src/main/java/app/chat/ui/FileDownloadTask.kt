/*
 * Downloads a chat file to localPath and reports it through the controller's shared preview state.
 * execute resets progress, loads the resolved URL through the file cache with percentage updates,
 * then publishes a file URI for images or videos, or shows a failure toast.
 */
package app.chat.ui

import android.net.Uri
import app.chat.media.FileTypes
import com.ixrivel.feature_im.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal class FileDownloadTask(
    private val controller: MediaDownloadViewModel,
    private val localPath: String,
    private val sourceUrl: String,
    private val fileKey: String?,
    private val extension: String,
    private val mimeTypeHint: String
) {
    /**
     * Re-reads and casts the controller's mutableState on every access, so each update here lands
     * in the flow the controller exposes.
     */
    @Suppress("UNCHECKED_CAST")
    private val _uiState get() = controller.mutableState as MutableStateFlow<FilePreviewUiState>

    /**
     * Progress is pushed only when total is positive: 512 of 2048 bytes gives 512*100/2048 = 25,
     * clamped to 0..100; an unknown total leaves the 0 set first.
     */
    suspend fun execute() {
        _uiState.update { FilePreviewUiState.copy(it, null, null, 0, false, null, null, 59) }
        // A chat file's url is an object key: it is fetched through its signed URL.
        val result = controller.fileCache.loadFile(
            url = controller.ossMediaResolver.resolveUrl(sourceUrl) ?: sourceUrl,
            fileName = extension,
            fileKey = fileKey.orEmpty(),
            localPath = localPath,
            onProgress = { written, total -> if (total > 0) _uiState.update { FilePreviewUiState.copy(it, null, null, (written * 100 / total).toInt().coerceIn(0, 100), false, null, null, 59) } }
        )
        result.onSuccess { file ->
            controller.localFile = file
            // Images and videos get a preview link to the downloaded file.
            when {
                FileTypes.isImage(extension, mimeTypeHint) -> _uiState.update { FilePreviewUiState.copy(it, null, null, null, true, Uri.fromFile(file).toString(), null, 35) }
                FileTypes.isVideo(extension, mimeTypeHint) -> _uiState.update { FilePreviewUiState.copy(it, null, null, null, true, null, Uri.fromFile(file).toString(), 19) }
                else -> _uiState.update { FilePreviewUiState.copy(it, null, null, null, true, null, null, 51) }
            }
        }.onFailure {
            // On failure localFile is left unchanged, the boolean is set to false and then the
            // toast is shown.
            _uiState.update { FilePreviewUiState.copy(it, null, null, null, false, null, null, 51) }
            controller.showToast(R.string.chat_file_preview_load_failed)
        }
    }
}
