/*
 * Removes one conversation from the current conversation group on the server. On success, it
 * updates the view model's member state and the membership store, and asks the IM service to show
 * that conversation on the public main list.
 */
package app.im.conversationgroup

import com.ixrivel.core.model.Resource
import feature.common.ResourceErrorMessages
import kotlinx.coroutines.CoroutineScope

internal class UnassignFriendAction(
    private val owner: ConversationGroupViewModel,
    private val userId: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (val response = owner.conversationGroupRepository.removeConversation(owner.conversationGroupId, userId)) {
            is Resource.Success -> {
                // Local state changes only after the server confirms, so a failed removal leaves
                // the member lists untouched and only shows a toast.
                owner.groupMembersState.value = owner.groupMembersState.value - userId
                owner.groupMemberIdsState.value = owner.groupMemberIdsState.value - userId
                owner.membershipStore.unassign(conversationId = userId, groupId = owner.conversationGroupId)
                owner.imService.revealOnPublicMainList(listOf(userId))
            }
            is Resource.Error -> owner.showToast(ResourceErrorMessages.toMessage(owner.appContext, response))
            Resource.Loading -> Unit
        }
    }
}
