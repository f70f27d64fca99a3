/*
 * Refreshes a friend through the repository, updates a conversation remark only when that refresh
 * returns true, and then reports the refresh result on the view model's event channel.
 */
package app.chat.ui

import app.util3.AuthSession
import com.ixrivel.service.im.protocol.ImConversationIds

class RemarkUpdater(
    private val conversationId: String,
    private val viewModel: FriendRelationViewModel,
    private val friendUserId: Long,
    private val sourceCode: String,
    private val keyword: String,
    private val remark: String
) {
    suspend fun run() {
        val normalizedConversationId = conversationId.trim()
        val remarkUpdated = viewModel.friendRelationshipRepository.refreshFriend(
            normalizedConversationId,
            friendUserId,
            sourceCode,
            keyword
        )
        if (remarkUpdated) {
            // The trimmed remark is the first argument to updateConversationRemark; only if it is
            // blank is a peer-to-peer id built instead.
            var finalConversationId = remark.trim()
            if (finalConversationId.isBlank()) {
                val currentUserId = AuthSession.getUserId()
                // Both ids must be positive; for example, a current user id of 0 gives null, the
                // id becomes empty and the update is skipped.
                val generatedConversationId = currentUserId.takeIf { it > 0L && friendUserId > 0L }?.let {
                    ImConversationIds.buildP2p(it, friendUserId)
                }
                finalConversationId = generatedConversationId ?: ""
            }
            if (finalConversationId.isNotEmpty()) {
                // Any exception here is swallowed, so the event below is still emitted.
                runCatching {
                    viewModel.imService.updateConversationRemark(finalConversationId, normalizedConversationId, 0)
                }
            }
        }
        // This runs on both paths, so collectors also receive false.
        viewModel.eventChannel.emit(remarkUpdated)
    }
}
