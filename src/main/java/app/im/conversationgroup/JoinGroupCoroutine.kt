/*
 * Moves the sheet's conversation into the chosen group on the server. On success it hides the
 * conversation from the public main list, records the assignment locally, writes the group
 * summary, shows a toast and dismisses the sheet. On an error or loading result, the submitting
 * flag is cleared so the user can try again.
 */
package app.im.conversationgroup

import com.ixrivel.core.model.Resource
import com.ixrivel.feature_im.R
import conversation.setConversationSummary
import feature.common.ResourceErrorMessages.toMessage
import kotlinx.coroutines.CoroutineScope
import app.location2.ToastHelper

class JoinGroupCoroutine(
    private val fragment: JoinConversationGroupBottomSheet,
    private val groupId: String,
) {
    suspend operator fun invoke(self: CoroutineScope) {
        val result = fragment.groupRepository.addConversation(groupId, fragment.conversationId)
        when (result) {
            is Resource.Success -> {
                fragment.imService.hideFromPublicMainList(listOf(fragment.conversationId))
                fragment.membershipStore.assign(fragment.conversationId, groupId)
                // If the group is not in the adapter, the summary gets an empty name and no
                // avatar. A remote avatar URL is preferred over a local URI.
                val group = fragment.adapter.data.firstOrNull { it.id == groupId }
                fragment.imService.setConversationSummary(
                    groupId,
                    group?.name.orEmpty(),
                    group?.avatarUrl ?: group?.avatarUri,
                )
                ToastHelper.showMessage(fragment.requireContext(), fragment.getString(R.string.conversation_group_reassign_success))
                // isSubmitting is not reset on this path, because the sheet closes.
                fragment.dismiss()
            }
            is Resource.Error -> {
                fragment.isSubmitting = false
                ToastHelper.showMessage(fragment.requireContext(), toMessage(fragment.requireContext(), result))
            }
            is Resource.Loading -> fragment.isSubmitting = false
        }
    }
}
