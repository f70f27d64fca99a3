package app.chat2

class PrepareChatJob(
    private val viewModel: ChatDetailViewModel,
    private val conversationId: String
) {
    suspend fun run() {
        viewModel.imService.prepareConversationForChat(
            conversationId = conversationId,
            chatType = viewModel.conversationType,
            unreadCount = viewModel.unreadCount.value?.count ?: 0
        )
    }
}
