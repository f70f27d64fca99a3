/*
 * Fetches the favorites storage quota and, on success, stores it as a SpaceSnapshot and marks the
 * space as ready, leaving the other state fields unchanged; any other result is ignored.
 */
package addfriend.ui

import app.im.favorite.SpaceSnapshot
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.flow.update

internal suspend fun MessageFavoriteViewModel.refreshQuota() {
    when (val result = collectRepository.quota()) {
        is Resource.Success -> {
            mutableState.update {
                val quota = result.data
                MessageFavoritesUiState(
                    it.items,
                    SpaceSnapshot(
                        maxOf(0L, quota.quotaBytes),
                        maxOf(0L, quota.usedBytes),
                        maxOf(0L, quota.remainingBytes)
                    ),
                    true, it.firstScreenSettled, it.hasMore, it.isPullRefreshing, it.loadMoreFailed, it.errorToast
                )
            }
        }
        else -> Unit
    }
}
