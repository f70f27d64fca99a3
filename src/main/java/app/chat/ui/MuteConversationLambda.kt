package app.chat.ui

internal class MuteConversationLambda(
    private val viewModel: FriendChatViewModel,
    private val conversationId: String,
    private val mute: Boolean,
) {
    suspend fun runSuspend() {
        // A thrown exception and a failed result both count as failure
        val result = runCatching {
            viewModel.imService.muteConversation(conversationId, mute)
        }.getOrElse { Result.failure(it) }
        // Observers get only a Boolean; the failure cause is dropped.
        viewModel.conversationsChannel.emit(result.isSuccess)
    }
}
