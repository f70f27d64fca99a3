package app.im.group

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData
import kotlinx.coroutines.flow.update

private class MemberIdsLoader(
    private val viewModel: GroupMemberSelectViewModel,
    private val groupId: Long,
) {
    suspend fun load() {
        // Cached members may be returned because refresh is not forced.
        val resource = viewModel.friendRepository.loadGroupMembers(groupId, forceRefresh = false)
        when (resource) {
            is Resource.Success -> {
                // Only active members count, and ids resolving to zero or below are dropped, so
                // null data or no active members yields an empty set.
                val ids = resource.data.orEmpty()
                    .filter { it.isActiveMember() }
                    .map { it.resolvedUserIdLong() }
                    .filter { it > 0 }
                    .toSet()
                viewModel.state.update { it.copy(inGroupUserIds = ids) }
                viewModel.startCollecting()
            }

            is Resource.Error -> {
                viewModel.state.update { it.copy(dataLoaded = true) }
                viewModel.showToast(resource.msg?.trim().orEmpty().ifEmpty { viewModel.appContext.getString(app.im.R.string.group_load_failed) })
            }

            Resource.Loading -> Unit
        }
    }
}
