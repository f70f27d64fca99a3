/*
 * Fetches the active blacklist and folds its user ids into the group-member selection state. It
 * starts the view model's collection only after a successful load, and on failure flags the state
 * and shows a toast.
 */
package app.im.group

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.data.dto.SocialBlacklistData
import kotlinx.coroutines.flow.update

internal class BlacklistLoader(private val viewModel: GroupMemberSelectViewModel) {
    suspend fun load() {
        val resource = viewModel.friendRepository.fetchActiveBlacklist()
        when (resource) {
            is Resource.Success -> {
                // Null data becomes an empty list, ids of zero or below are dropped and duplicates
                // collapse, so ids 5, 0, 5 yield {5}.
                val ids = resource.data.orEmpty().map { it.blackUserId }.filter { it > 0 }.toSet()
                viewModel.state.update { CreateGroupChatUiState.`copy$default`(it, null, 0L, 0L, ids, null, null, null, null, 0, false, false, 2039) }
                viewModel.startCollecting()
            }

            is Resource.Error -> {
                viewModel.state.update { CreateGroupChatUiState.`copy$default`(it, null, 0L, 0L, null, null, null, null, null, 0, false, true, 1023) }
                // A null or whitespace-only message falls back to the localized load-failed
                // string.
                viewModel.showToast(resource.msg?.trim().orEmpty().ifEmpty { viewModel.appContext.getString(R.string.im_load_failed) })
            }

            Resource.Loading -> Unit
        }
    }
}
