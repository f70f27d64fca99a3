package privatespace

import com.ixrivel.service.im.api.ConversationVO

/** Refreshes the sender prefix of each given group conversation's preview. */
internal class RefreshGroupConversationPreviews(
    private val conversations: List<ConversationVO>,
    private val viewModel: PrivateSpaceViewModel2,
) {
    suspend fun run() {
        conversations.forEach { viewModel.refreshSenderPreview(it.conversationId) }
    }
}
