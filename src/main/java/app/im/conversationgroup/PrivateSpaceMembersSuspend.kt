package app.im.conversationgroup

import com.ixrivel.core.model.Resource

/**
 * Loads the private space members, or clears them when the private space is disabled or the request fails.
 */
internal suspend fun ConversationListViewModel.loadPrivateSpaceMembers() {
    // Checked first, so no fetch is made while the private space is disabled.
    if (!privateSpaceRepository.isPrivateSpaceEnabled()) {
        groupMembersState.value = emptyList()
        return
    }
    val result = privateSpaceRepository.fetchMembers()
    if (result is Resource.Success) {
        groupMembersState.value = result.data.orEmpty()
    } else {
        // Any non-Success clears the list, so stale members never remain.
        groupMembersState.value = emptyList()
    }
}
