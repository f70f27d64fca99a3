/*
 * Holds the detail state for one favorited message and turns stored links into displayable URIs. A
 * link that normalizes to a local file path becomes a URI string through MediaFileUtils, and any
 * other link goes to the signed-URL resolver. The state is written through the mutable flow and
 * observed through the read-only view.
 */
package addfriend.ui

import app.chat.media.MediaFileUtils
import app.oss.SignedUrlResolver
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.feature.im.model.favorite.ChatMessageFavoriteEntry
import com.ixrivel.feature.im.model.favorite.MessageFavoriteCache
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class FavoriteMessageViewModel(
    val favoriteCache: MessageFavoriteCache,
    val ossMediaResolver: SignedUrlResolver
) : BaseViewModel() {
    /**
     * Starts with no entry, blank links and a false flag until a load replaces it.
     */
    val state: MutableStateFlow<DetailUiState> = MutableStateFlow(DetailUiState(null, "", "", "", false))

    val stateFlow: StateFlow<DetailUiState> = state.asStateFlow()

    /**
     * Trimmed blank input returns an empty string. A local path becomes a URI string, and any
     * other link is passed on to resolveUrl.
     */
    suspend fun resolveCachedUrl(url: String): String {
        val normalized = url.trim()
        if (normalized.isEmpty()) {
            return ""
        } else {
            val localPath = MediaFileUtils.normalizeLocalPath(normalized)
            return localPath?.let {
                MediaFileUtils.toUriString(it)
            } ?: resolveUrl(url = normalized)
        }
    }

    /**
     * Prefers the voice link and falls back to the media link. For example, a blank voiceUrl with
     * mediaUrl "a" resolves "a". Equal voice and media links that resolved blank return an empty
     * string without a second try.
     */
    suspend fun resolveEntryMediaUrl(entry: ChatMessageFavoriteEntry): String {
        val voiceUrl = entry.voiceUrl.trim()
        val originalUrl = entry.mediaUrl.trim()
        val voiceResolved = resolveCachedUrl(url = voiceUrl).takeUnless {
            it.isBlank()
        }
        return if (voiceResolved != null) {
            voiceResolved
        } else {
            if (originalUrl.isEmpty() || originalUrl == voiceUrl) {
                return ""
            }
            return resolveCachedUrl(url = originalUrl).takeUnless {
                it.isBlank()
            } ?: ""
        }
    }

    /**
     * Returns an empty string for blank input or when the resolver returns null, so callers can
     * test the result with isBlank.
     */
    suspend fun resolveUrl(url: String): String {
        val normalized = url.trim()
        if (normalized.isEmpty()) {
            return ""
        }
        val localPath = MediaFileUtils.normalizeLocalPath(normalized)
        return localPath?.let {
            MediaFileUtils.toUriString(it)
        } ?: ossMediaResolver.resolveUrl(normalized) ?: ""
    }
}
