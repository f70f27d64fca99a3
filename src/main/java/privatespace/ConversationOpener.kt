package privatespace

import com.ixrivel.service.im.api.ConversationVO

internal suspend fun ConversationOpener(
    viewModel: PrivateSpaceViewModel,
    conversation: ConversationVO,
) {
    viewModel.refreshSenderPreview(conversation.conversationId)
}
