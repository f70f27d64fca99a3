/*
 * Forwards each conversation list observed in the current space mode, with the fixed reporting id,
 * to the view model's update handler.
 */
package app.chat2

class ConversationObserver(
    private val viewModel: ChatDetailViewModel,
    private val originalReportingId: String
) {

    suspend operator fun invoke() {
        viewModel.realtimeService.observeConversations(viewModel.spaceMode).collect { list ->
            viewModel.onConversationsUpdated(list, originalReportingId)
        }
    }
}
