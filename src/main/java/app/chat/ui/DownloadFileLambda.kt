/*
 * Loads the media at url through the view model's file cache, resolving addresses with its
 * ossMediaResolver, and stores the loaded file on success.
 */
package app.chat.ui

import com.ixrivel.image.MediaFileLoader

internal class DownloadFileLambda(
    private val viewModel: MediaPreviewViewModel,
    private val url: String,
    private val cacheKey: String,
    private val fileName: String,
) {
    suspend fun runSuspend() {
        val mimeType = viewModel.mediaType
        val result = MediaFileLoader
            .loadImageDefault(viewModel.fileCache, url, cacheKey, fileName, mimeType, viewModel.ossMediaResolver::resolveUrl)
        // On failure cachedFile keeps its previous value.
        if (result.isSuccess) {
            viewModel.cachedFile = result.getOrNull() as java.io.File
        }
    }
}
