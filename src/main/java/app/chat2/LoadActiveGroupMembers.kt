/*
 * Loads a group's member list from one of two repositories, chosen by the view model's
 * conversation type, and keeps only the active members.
 */
package app.chat2

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData

suspend fun loadActiveGroupMembers(
    viewModel: ChatViewModel2,
    groupId: Long,
    conversationId: Long
): List<SocialGroupMemberData> {
    // Type 1 loads members through the private-space repository.
    val result = if (viewModel.conversationType == 1) {
        // A non-positive group id yields an empty list without any repository call.
        if (groupId <= 0L) return emptyList()
        viewModel.privateSpaceRepository.fetchGroupMembers(groupId)
    } else {
        viewModel.friendRepository.loadGroupMembers(conversationId, false)
    }
    // Any result that is not Resource.Success becomes an empty list.
    return (result as? Resource.Success<List<SocialGroupMemberData>>)?.data.orEmpty().filter { it.isActiveMember() }
}
