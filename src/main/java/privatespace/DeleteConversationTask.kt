package privatespace

import com.ixrivel.feature.im.R
import app.util3.CurrentUserHolder
import app.im.conversationgroup.ConversationDeleteResult

internal suspend fun DeleteConversationTask(
    viewModel: PrivateSpaceViewModel2,
    conversationId: String,
    channelType: Int,
) {
    if (CurrentUserHolder.getUserIdString().trim().isEmpty()) {
        viewModel.showToast(R.string.act_message_delete_conversation_failed)
        return
    }
    val result = runCatching {
        viewModel.imService.deleteConversation(conversationId, channelType)
    }.getOrElse { Result.failure(it) }
    viewModel.deleteResults.emit(
        ConversationDeleteResult(conversationId, channelType, result.isSuccess),
    )
    if (result.isFailure) {
        viewModel.showToast(R.string.act_message_delete_conversation_failed)
    }
}
