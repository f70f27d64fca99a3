/*
 * Loads one favorite entry by id from the view model's cache and publishes a detail state with its
 * resolved image, media and voice links. A cache miss publishes a fallback state at once.
 * Otherwise all usable links of the entry go to the signed-URL resolver in one batch, and then
 * each link is resolved on its own, with the thumbnail and media links standing in for each other.
 */
package addfriend.ui

import app.im.favorite.MessageFavoriteMapping
import app.oss.resolveImageUrl
import kotlinx.coroutines.CoroutineScope

class FavoriteEntryLoadCoroutine(
    val viewModel: FavoriteMessageViewModel,
    val entryId: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val loaded = viewModel.favoriteCache.get(entryId)
        // A missing entry publishes DetailUiState(true, 0) and skips all URL work.
        if (loaded == null) {
            viewModel.state.value = DetailUiState(true, 0)
            return
        }
        val matchedEntry = listOf(loaded)
        // Warm up the resolver with every distinct URL of the entry before resolving them one by one
        matchedEntry.asSequence()
            .flatMap(MessageFavoriteMapping.entryUrls)
            .map(MessageFavoriteMapping.normalize)
            .filter(MessageFavoriteMapping.isUsable)
            .distinct()
            .toList()
            .takeIf {
                // An entry with no usable links skips the batch call.
                it.isNotEmpty()
            }?.let {
                viewModel.ossMediaResolver.ensureSignedUrls(it)
            }
        // A blank thumbUrl falls back to mediaUrl. If resolveUrl still returns blank,
        // resolveImageUrl gets both links with the thumbnail first.
        val resolvedImageUrl = viewModel.resolveUrl(url = loaded.thumbUrl.takeUnless {
            it.isBlank()
        } ?: loaded.mediaUrl).ifBlank {
            resolveImageUrl(viewModel.ossMediaResolver, loaded.thumbUrl, loaded.mediaUrl)
        }
        // This mirrors the image link with the roles swapped, so a blank mediaUrl falls back to
        // thumbUrl.
        val resolvedMediaUrl = viewModel.resolveUrl(url = loaded.mediaUrl.takeUnless {
            it.isBlank()
        } ?: loaded.thumbUrl).ifBlank {
            resolveImageUrl(viewModel.ossMediaResolver, loaded.mediaUrl, loaded.thumbUrl)
        }
        // The voice link goes through resolveCachedUrl and falls back to mediaUrl when voiceUrl is
        // blank.
        val resolvedVoiceUrl = viewModel.resolveCachedUrl(url = loaded.voiceUrl.takeUnless {
            it.isBlank()
        } ?: loaded.mediaUrl)
        viewModel.state.value = DetailUiState(loaded, resolvedImageUrl, resolvedMediaUrl, resolvedVoiceUrl, true)
    }
}
