/*
 * Pins or unpins a conversation through the view model's IM service and emits success on its
 * unread flow; exceptions count as failure.
 */
package app.chat.ui

class PinConversationContinuation(
    private val viewModel: FriendChatViewModel,
    private val conversationId: String,
    private val pinned: Boolean
) {
    suspend fun invoke() {
        val result: Result<*> = try {
            viewModel.imService.pinConversation(
                conversationId, pinned
            )
        } catch (e: Throwable) {
            Result.failure<Unit>(e)
        }

        viewModel.unreadChannel.emit(result.isSuccess)
    }
}
