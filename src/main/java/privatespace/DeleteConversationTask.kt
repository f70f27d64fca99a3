package privatespace

import com.ixrivel.feature.im.R
import common.UserSession
import app.im.conversationgroup.ConversationDeleteResult

internal suspend fun DeleteConversationTask(
    viewModel: PrivateSpaceViewModel,
    conversationId: String,
    channelType: Int,
) {
    if (UserSession.currentUserId().trim().isEmpty()) {
        viewModel.showToast(R.string.act_message_delete_conversation_failed)
        return
    }
    val result = runCatching {
        viewModel.realtimeService.deleteConversation(conversationId, channelType)
    }.getOrElse { Result.failure(it) }
    viewModel.deleteResults.emit(
        ConversationDeleteResult(
            conversationId = conversationId,
            channelType = channelType,
            success = result.isSuccess,
        ),
    )
    if (result.isFailure) {
        viewModel.showToast(R.string.act_message_delete_conversation_failed)
    }
}
