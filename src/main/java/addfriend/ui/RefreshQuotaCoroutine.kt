package addfriend.ui

import app.im.favorite.SpaceSnapshot
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.flow.update

/**
 * Negative byte counts clamp to zero; on failure or Loading the previous storage state stays
 * untouched.
 */
internal suspend fun MessageFavoriteViewModel.refreshQuota() {
    when (val result = collectRepository.quota()) {
        is Resource.Success -> {
            _uiState.update {
                val quota = result.data
                it.copy(
                    storage = SpaceSnapshot(
                        maxOf(0L, quota.quotaBytes),
                        maxOf(0L, quota.usedBytes),
                        maxOf(0L, quota.remainingBytes)
                    ),
                    isStorageReady = true
                )
            }
        }
        else -> Unit
    }
}
