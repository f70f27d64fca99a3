/*
 * Removing a conversation here only refreshes the view model's group sender preview for that
 * conversation's ID.
 */
package app.im.conversationgroup

import com.ixrivel.service.im.api.ConversationVO

class RemoveConversationCoroutine(
    private val viewModel: ConversationListViewModel,
    private val conversation: ConversationVO,
) {
    suspend operator fun invoke() {
        viewModel.refreshGroupSenderPreview(conversation.conversationId)
    }
}
