/*
 * Asks imService to prepare a conversation for chat, passing the view model's conversation type
 * and the unread anchor count, or 0 when no anchor is set.
 */
package app.chat2

class PrepareChatJob(
    private val viewModel: ChatDetailViewModel,
    private val conversationId: String
) {
    suspend fun run() {
        viewModel.imService.prepareConversationForChat(
            conversationId = conversationId,
            msgScope = viewModel.conversationType,
            preferredUnreadCount = viewModel.unreadAnchor.value?.count ?: 0
        )
    }
}
