/*
 * Blocks the id when enabled is true, otherwise removes it from the blacklist, through the friend
 * repository, then emits the outcome to _labelUpdates.
 */
package app.privatespace.chat

/**
 * 拉黑或移除拉黑
 */
class ToggleMarkedConversationAction(
    private val enabled: Boolean,
    private val viewModel: ChatInfoViewModel,
    private val conversationId: Long,
) {
    suspend operator fun invoke() {
        val result = if (enabled) {
            viewModel.friendRepository.blockUser(conversationId)
        } else {
            viewModel.friendRepository.removeFromBlacklist(conversationId)
        }
        val success = when (result) {
            is com.ixrivel.core.model.Resource.Success -> true
            is com.ixrivel.core.model.Resource.Error -> false
            // Only Success counts; Error and Loading both emit false.
            com.ixrivel.core.model.Resource.Loading -> false
        }
        viewModel._labelUpdates.emit(success)
    }
}
