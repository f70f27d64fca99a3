/*
 * Finishes a favorite removal that MessageFavoriteViewModel.removeFavorite has already applied to
 * the list and cache. It deletes the entry on the server and refreshes the quota on success. On
 * error it puts the entry back into the cache, restores the earlier item list and shows a toast.
 */
package addfriend.ui

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.model.favorite.ChatMessageFavoriteEntry
import com.ixrivel.feature_im.R
import kotlinx.coroutines.flow.update

suspend fun removeFavoriteEntry(viewModel: MessageFavoriteViewModel, conversationId: Long, entry: ChatMessageFavoriteEntry, state: MessageFavoritesUiState) {
    when (val resource = viewModel.collectRepository.delete(conversationId)) {
        is Resource.Success -> {
            viewModel.launchSilent { viewModel.refreshQuota() }
        }
        is Resource.Error -> {
            viewModel.favoriteCache.put(entry)
            // Only items goes back to the snapshot taken before removal; every other field keeps
            // its current value, so changes made meanwhile survive.
            viewModel.mutableState.update { value -> MessageFavoritesUiState(state.items, value.space, value.spaceReady, value.firstScreenSettled, value.hasMore, value.isPullRefreshing, value.loadMoreFailed, value.errorToast) }
            val message = resource.msg?.trim() ?: ""
            // A message containing Han characters is shown as-is; otherwise a generic failure text is shown
            for (ch in message) {
                if (Character.UnicodeScript.of(ch.code) == Character.UnicodeScript.HAN) {
                    viewModel.showToast(message)
                    return
                }
            }
            // Reached when the trimmed message is empty or contains no Han character.
            viewModel.showToast(R.string.collect_remove_failed)
        }
        Resource.Loading -> Unit
    }
}
