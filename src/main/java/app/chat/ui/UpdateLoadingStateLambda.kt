/*
 * Blocks or unblocks a user through the friend repository, depending on the flag, and emits true
 * on friendsChannel only for a Success result.
 */
package app.chat.ui

internal class UpdateLoadingStateLambda(
    private val block: Boolean,
    private val viewModel: FriendChatViewModel,
    private val userId: Long,
) {
    suspend fun runSuspend() {
        val resource = if (block) {
            viewModel.friendRepository.blockUser(userId)
        } else {
            viewModel.friendRepository.removeFromBlacklist(userId)
        }
        val success = when (resource) {
            is com.ixrivel.core.model.Resource.Success<*> -> true
            is com.ixrivel.core.model.Resource.Error -> false
            // Loading counts as failure, so it emits false.
            com.ixrivel.core.model.Resource.Loading -> false
        }
        viewModel.friendsChannel.emit(success)
    }
}
