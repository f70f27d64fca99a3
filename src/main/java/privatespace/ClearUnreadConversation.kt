package privatespace

import app.util3.CurrentUserHolder

internal suspend fun ClearUnreadConversation(
    viewModel: PrivateSpaceViewModel2,
    conversationId: String,
    channelType: Int,
) {
    if (CurrentUserHolder.getUserIdString().trim().isEmpty()) return
    runCatching {
        viewModel.imService.clearConversationUnreadLocally(conversationId, channelType)
    }
}
