package app.im.conversationgroup

class ClearFlagCoroutine(
    private val viewModel: ConversationGroupViewModel,
) {
    suspend operator fun invoke() {
        // The flag is cleared before the current page is reloaded.
        viewModel.refreshingState.value = false
        viewModel.loadConversationPage(viewModel.currentPage, false)
    }
}
