/*
 * Sends a friend request and reports the outcome: on success it re-checks friend status and emits
 * it before a positive result; on error it emits the failure message.
 */
package app.chat.ui

internal class LoadResourceLambda(
    private val viewModel: FriendChatViewModel,
    private val userId: Long,
    private val message: String,
) {
    suspend fun runSuspend() {
        when (val resource = viewModel.friendRepository.sendFriendRequest(userId, message)) {
            is com.ixrivel.core.model.Resource.Success<*> -> {
                val resolvedStatus = viewModel.checkFriendStatus(userId)
                viewModel.clearChannel.emit(resolvedStatus)
                viewModel.remarkChannel.emit(FriendRequestActionResult(true, null))
            }
            is com.ixrivel.core.model.Resource.Error -> {
                viewModel.remarkChannel.emit(FriendRequestActionResult(false, resource.msg))
            }
            else -> {}
        }
    }
}
