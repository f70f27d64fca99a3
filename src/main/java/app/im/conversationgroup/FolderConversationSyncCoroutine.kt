/*
 * Renames the view model's folder on the server and, on success, changes the local conversation
 * entry and emits the completion event. Errors become a toast message. Unlike renameGroup, a
 * failure in the local update is caught here.
 */
package app.im.conversationgroup

import com.ixrivel.core.model.Resource
import com.ixrivel.service.im.protocol.ImConversationIds
import feature.common.ResourceErrorMessages.toMessage
import kotlinx.coroutines.CoroutineScope

class FolderConversationSyncCoroutine(
    private val viewModel: ConversationGroupViewModel2,
    private val newName: String,
) {
    suspend operator fun invoke(self: CoroutineScope) {
        val result = viewModel.groupRepository.renameGroup(viewModel.groupId, newName, null)
        when (result) {
            is Resource.Success -> {
                val convUserId = ImConversationIds.conversationGroupFolderConversationId(viewModel.groupId)
                // A failed local profile update does not stop the completion event
                runCatching { viewModel.imService.updateConversationListProfileLocal(convUserId, newName) }
                // This is reached even when the local update threw, so listeners still see the
                // rename as done.
                viewModel._events.emit(Unit)
            }
            is Resource.Error -> { viewModel.showToast(toMessage(viewModel.appContext, result)) }
            is Resource.Loading -> Unit
        }
    }
}
