/*
 * Chooses a source for the owner's media and reports it through setErrorMessage. A cache key that
 * resolves to a URL starts a download in the ViewModel scope; otherwise, with no legacy URL, the
 * file cache loads the file; otherwise the legacy URL becomes the local path.
 */
package app.chat.ui

import androidx.lifecycle.viewModelScope
import app.chat.media.MediaFileUtils
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class LoadMediaJob(
    private val owner: MediaPreviewViewModel,
    private val cacheKey: String,
    private val mediaType: String,
    private val ossKey: String,
    private val legacyUrl: String?,
) {
    suspend fun run() {
        // Blank, local or content keys give null; public http URLs come back unchanged; any other
        // key goes through the signed-URL resolver.
        val resolvedUrl = MediaPreviewViewModel.resolveMediaUrl(owner, cacheKey)
        if (!resolvedUrl.isNullOrBlank()) {
            owner.setErrorMessage(resolvedUrl)
            // launch does not wait, so run() returns before the download ends.
            owner.viewModelScope.launch {
                DownloadMediaJob(owner, mediaType, cacheKey, ossKey).run()
            }
            return
        }

        if (legacyUrl.isNullOrBlank()) {
            owner.uiState.update { it.copy(play = 0) }
            val result = owner.fileCache.loadImage(
                mediaType,
                cacheKey,
                ossKey,
                owner.mediaType,
                { key -> owner.ossMediaResolver.resolveUrl(key) },
                owner::showProgress,
            )
            if (result.isSuccess) {
                owner.cachedFile = result.getOrThrow()
                owner.setErrorMessage(MediaFileUtils.toUriString(owner.cachedFile!!.absolutePath))
            } else {
                owner.uiState.update { it.copy(isLoading = false, play = null) }
                owner.showToast(com.ixrivel.feature.im.publicspace.R.string.chat_video_play_fail)
            }
            return
        }

        owner.localPath = legacyUrl
        owner.setErrorMessage(legacyUrl)
    }
}
