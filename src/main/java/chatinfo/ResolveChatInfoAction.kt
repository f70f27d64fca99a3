/*
 * Delegates to ChatInfoViewModel.updateLabel, suspending until that label update returns.
 */
package chatinfo

internal suspend fun ResolveChatInfoAction(
    labelId: Long,
    viewModel: ChatInfoViewModel,
    conversationId: String
) {
    ChatInfoViewModel.updateLabel(labelId, viewModel, conversationId)
}
