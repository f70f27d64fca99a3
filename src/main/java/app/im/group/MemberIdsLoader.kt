/*
 * Loads the group's members without forcing a refresh and stores the ids of active members in the
 * selection state, then starts the view model's collection. On error it flags the state and shows
 * a toast.
 */
package app.im.group

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData
import kotlinx.coroutines.flow.update

internal class MemberIdsLoader(
    private val viewModel: GroupMemberSelectViewModel,
    private val groupId: Long,
) {
    suspend fun load() {
        val resource = viewModel.friendRepository.loadGroupMembers(groupId, forceRefresh = false)
        when (resource) {
            is Resource.Success -> {
                // Inactive members and ids of zero or below are dropped and duplicates collapse,
                // so active users 7, 7 and 0 give {7}.
                val ids = resource.data.orEmpty()
                    .filter { it.isActiveMember() }
                    .map { it.resolvedUserIdLong() }
                    .filter { it > 0 }
                    .toSet()
                viewModel.state.update { CreateGroupChatUiState.`copy$default`(it, null, 0L, 0L, ids, null, null, null, null, 0, false, false, 2039) }
                viewModel.startCollecting()
            }

            is Resource.Error -> {
                viewModel.state.update { CreateGroupChatUiState.`copy$default`(it, null, 0L, 0L, null, null, null, null, null, 0, false, true, 1023) }
                // A null or blank message falls back to the group load-failed string.
                viewModel.showToast(resource.msg?.trim().orEmpty().ifEmpty { viewModel.appContext.getString(R.string.group_load_failed) })
            }

            Resource.Loading -> Unit
        }
    }
}
