package app.im.conversationgroup

import kotlinx.coroutines.CoroutineScope
import app.util3.CurrentUserHolder

/**
 * The block that deletes one conversation from the IM tab's list: the conversation's rows go
 * from the realtime service's store, which the list observes, and the group list is then loaded
 * again so a group row follows. Without a user id, or when the delete fails, a toast says so.
 */
internal fun DeleteConversationWithRefreshCoroutine(
    viewModel: ConversationListViewModel,
    conversationId: String,
    msgScope: Int,
): suspend CoroutineScope.() -> Unit = {
    if (CurrentUserHolder.getUserIdString().trim().isEmpty()) {
        viewModel.showToast(R.string.act_message_delete_conversation_failed)
    } else {
        // A thrown exception and a failed Result both count as a failed delete.
        val result = runCatching {
            viewModel.imService.deleteConversation(conversationId, msgScope)
        }.getOrElse { Result.failure(it) }
        if (result.isFailure) {
            viewModel.showToast(R.string.act_message_delete_conversation_failed)
        } else {
            viewModel.loadSocialGroups(forceRefresh = true)
        }
    }
}
