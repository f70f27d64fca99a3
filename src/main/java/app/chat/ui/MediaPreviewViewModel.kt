package app.chat.ui

import app.chat.media.CacheFileResolver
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
