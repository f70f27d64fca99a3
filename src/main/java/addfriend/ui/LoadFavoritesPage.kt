package addfriend.ui

import app.im.favorite.FavoriteMessageMapper
import app.oss.resolveImageUrl
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.flow.update

/**
 * Loads one page of 20 favorites; requestInFlight is cleared after any returned result, including
 * Loading.
 */
internal suspend fun MessageFavoriteViewModel.loadFavoritesPage(page: Int, isFirstPage: Boolean) {
    when (val result = collectRepository.list(page, 20)) {
        is Resource.Success -> {
            val data = result.data
            hasMore = data.hasMore
            // nextPage advances only on success, so a failed page is requested again.
            nextPage = page + 1
            val mapped = data.items.map { entry ->
                MessageFavoriteListItem(
                    entry = entry,
                    displayImageUrl = ""
                )
            }
            // Media URLs are trimmed and deduplicated so each is signed once before images
            // resolve.
            val urls = data.items
                .flatMap { FavoriteMessageMapper.extractMediaUrls(it) }
                .filter { it.isNotBlank() }
                .map { it.trim() }
                .distinct()
            // Signing is skipped entirely when the page has no media URLs.
            if (urls.isNotEmpty()) {
                ossMediaResolver.ensureSignedUrls(urls)
            }
            val resolved = mapped.map { item ->
                val image = resolveImageUrl(
                    ossMediaResolver,
                    item.entry.thumbUrl,
                    item.entry.mediaUrl
                )
                item.copy(displayImageUrl = image)
            }
            val items = if (isFirstPage) resolved + _uiState.value.items else resolved
            _uiState.update {
                it.copy(
                    items = items,
                    isInitialLoaded = true,
                    hasMore = data.hasMore,
                    isRefreshing = false,
                    loadMoreFailed = false,
                    errorToast = null
                )
            }
        }
        is Resource.Error -> {
            _uiState.update {
                when {
                    isFirstPage -> it.copy(
                        isRefreshing = false,
                        loadMoreFailed = true,
                        errorToast = result.msg?.takeIf { it.isNotBlank() }
                    )
                    else -> it.copy(
                        isInitialLoaded = true,
                        isRefreshing = false,
                        loadMoreFailed = false,
                        errorToast = result.msg?.takeIf { it.isNotBlank() }
                    )
                }
            }
        }
        Resource.Loading -> Unit
    }
    requestInFlight = false
}
