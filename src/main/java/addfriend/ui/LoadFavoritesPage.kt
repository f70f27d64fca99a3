/*
 * Loads one page of 20 favorites and merges it into the favorites UI state. On success, it stores
 * hasMore and the next page number and signs the distinct media URLs in one batch. It then
 * rebuilds each item with an image from resolveImageUrl. On error, the items are kept and a
 * non-blank message becomes the error toast, while a Loading result changes nothing. The loading
 * flag is cleared whatever the outcome.
 */
package addfriend.ui

import com.ixrivel.feature.im.model.favorite.ChatMessageFavoriteEntry
import app.oss.resolveImageUrl
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.flow.update

internal suspend fun MessageFavoriteViewModel.loadFavoritesPage(page: Int, isFirstPage: Boolean) {
    when (val result = collectRepository.list(page, 20)) {
        is Resource.Success -> {
            val data = result.data
            val entries = data.items as List<ChatMessageFavoriteEntry>
            hasMore = data.hasMore
            this.page = page + 1
            val mapped = entries.map { entry ->
                MessageFavoriteListItem(entry, "")
            }
            // Example: two entries with the same thumb URL after trimming and with blank voice
            // URLs contribute that URL only once.
            val urls = entries
                .flatMap { listOf(it.thumbUrl, it.mediaUrl, it.voiceUrl) }
                .filter { it.isNotBlank() }
                .map { it.trim() }
                .distinct()
            if (urls.isNotEmpty()) {
                ossMediaResolver.ensureSignedUrls(urls)
            }
            val resolved = mapped.map { item ->
                val image = resolveImageUrl(
                    ossMediaResolver,
                    item.entry.thumbUrl,
                    item.entry.mediaUrl
                )
                MessageFavoriteListItem(item.entry, image)
            }
            val items = if (isFirstPage) mutableState.value.items + resolved else resolved
            mutableState.update {
                MessageFavoritesUiState(items, it.space, it.spaceReady, true, data.hasMore, false, false, null)
            }
        }
        is Resource.Error -> {
            mutableState.update {
                when {
                    // With isFirstPage, the error sets loadMoreFailed and keeps firstScreenSettled
                    // as it was; otherwise it settles the first screen and leaves loadMoreFailed
                    // false.
                    isFirstPage -> MessageFavoritesUiState(it.items, it.space, it.spaceReady, it.firstScreenSettled, it.hasMore, false, true, result.msg?.takeIf { it.isNotBlank() })
                    else -> MessageFavoritesUiState(it.items, it.space, it.spaceReady, true, it.hasMore, false, false, result.msg?.takeIf { it.isNotBlank() })
                }
            }
        }
        Resource.Loading -> Unit
    }
    loading = false
}
