package app.chat.ui

import app.chat.media.CacheFileResolver
import app.chat.media.MediaFileUtils
import app.oss.OssAccessHelper
import app.oss.SignedUrlResolver
import com.ixrivel.core.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.io.File

class MediaPreviewViewModel(
    val fileCache: CacheFileResolver,
    val ossMediaResolver: SignedUrlResolver,
) : BaseViewModel() {
    var remoteUrl: String = ""
    var localPath: String? = null
    var mediaType: String = "audio"
    var cachedFile: File? = null
    val uiState = MutableStateFlow(AudioPreviewState())
    val uiStateFlow = this.uiState.asStateFlow()

    /** The name shown for the file and offered to an external app. */
    var fileName: String = ""

    /** The MIME type the message gave for the file, if any. */
    var mimeHint: String = ""

    /** The downloaded or local copy of the file, once there is one. */
    var localFile: File? = null

    /** A content URI the file plays from directly, with no copy of its own. */
    var contentUri: String? = null

    /** The file can be played from [uri]: the screen binds its player to it. */
    fun onPlayUriReady(uri: String) {
        uiState.update { it.copy(playUri = uri, downloaded = true, isLoading = false, errorMessage = null) }
    }

    /**
     * Finds something to play: a content URI plays as it is; else the file is downloaded into the
     * chat file cache (keyed by [clientMsgId], or the URL when there is none) from [remoteUrl], a
     * private ref being signed first, and plays from there. A failure shows the error panel.
     */
    suspend fun loadMedia(remoteUrl: String, localPath: String, clientMsgId: String, contentUri: String?) {
        if (!contentUri.isNullOrBlank()) {
            this.contentUri = contentUri
            onPlayUriReady(contentUri)
            return
        }
        this.remoteUrl = remoteUrl
        this.localPath = localPath
        val url = resolveMediaUrl(this, remoteUrl)
        if (url == null) {
            uiState.update { it.copy(isLoading = false, errorMessage = "No file to play") }
            return
        }
        uiState.update { it.copy(isLoading = true, progress = 0, errorMessage = null) }
        val result = fileCache.loadFile(
            url,
            fileName,
            clientMsgId.trim().ifEmpty { remoteUrl },
            localPath,
            { written, total ->
                if (total > 0L) {
                    val percent = (written * 100L / total).toInt().coerceIn(0, 100)
                    uiState.update { it.copy(progress = percent) }
                }
            },
        )
        result.onSuccess { file ->
            cachedFile = file
            localFile = file
            onPlayUriReady(MediaFileUtils.toUriString(file.absolutePath))
        }.onFailure { error ->
            uiState.update { it.copy(isLoading = false, errorMessage = error.message ?: "Download failed") }
        }
    }

    companion object {
        // Blank input and local or content URIs give null; a public http URL is returned
        // unchanged; anything else goes through the resolver, and a blank result becomes null.
        suspend fun resolveMediaUrl(owner: MediaPreviewViewModel, rawUrl: String?): String? {
            val cleanUrl = rawUrl?.trim().orEmpty()
            if (cleanUrl.isEmpty() || OssAccessHelper.isLocalOrContentUri(cleanUrl)) {
                return null
            }
            if (OssAccessHelper.isHttpUrl(cleanUrl) && !OssAccessHelper.isPrivateRef(cleanUrl)) {
                return cleanUrl
            }
            return owner.ossMediaResolver.resolveUrl(cleanUrl)?.trim()?.takeIf(String::isNotEmpty)
        }
    }

    /**
     * Every call clears play and sets isLoading, whatever the message is. LoadMediaJob passes
     * playable URLs through errorMessage.
     */
    fun setErrorMessage(message: String?) {
        uiState.update { state ->
            state.copy(play = null, isLoading = true, errorMessage = message)
        }
    }
}
