package privatespace

import common.UserSession

internal suspend fun ClearUnreadConversation(
    viewModel: PrivateSpaceViewModel,
    conversationId: String,
    channelType: Int,
) {
    if (UserSession.currentUserId().trim().isEmpty()) return
    runCatching {
        viewModel.realtimeService.clearConversationUnreadLocally(conversationId, channelType)
    }
}
