package privatespace

import com.ixrivel.service.im.api.ConversationVO

internal suspend fun ConversationOpener(
    viewModel: PrivateSpaceViewModel2,
    conversation: ConversationVO,
) {
    viewModel.refreshSenderPreview(conversation.conversationId)
}
