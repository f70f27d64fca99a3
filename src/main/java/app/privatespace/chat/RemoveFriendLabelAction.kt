/*
 * Removes a friend label through the private space repository, and only on success syncs local
 * data for the conversation before emitting the outcome to _muteUpdates.
 */
package app.privatespace.chat

import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceLocalDataSync

/**
 * 移除好友标签，成功后同步本地净界数据。
 */
class RemoveFriendLabelAction(
    private val labelId: Long,
    private val viewModel: ChatInfoViewModel,
    private val conversationId: String,
) {
    suspend operator fun invoke() {
        val result = viewModel.privateSpaceRepository.removeFriendLabel(labelId)
        val success = when (result) {
            is com.ixrivel.core.model.Resource.Success -> true
            is com.ixrivel.core.model.Resource.Error -> false
            // Loading counts as failure, so no sync runs and false is emitted.
            com.ixrivel.core.model.Resource.Loading -> false
        }
        if (success) {
            PrivateSpaceLocalDataSync.syncAfterPrivateLabelRemoved(viewModel.imService, conversationId)
        }
        viewModel._muteUpdates.emit(success)
    }
}
