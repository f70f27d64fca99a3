package app.privatespace.group

import kotlinx.coroutines.CoroutineScope

class MuteConversationTask(
    private val scope: CoroutineScope,
    private val viewModel: PrivateSpaceInviteViewModel,
    private val conversationId: String,
    private val muted: Boolean,
) {
    suspend fun run() {
        // A thrown exception and a failed result from the service both count as failure.
        val result = scope.runCatching {
            viewModel.imService.muteConversation(
                conversationId,
                muted,
                1,
            )
        }.getOrElse { Result.failure(it) }
        // Each call emits exactly one value, true only when the mute request succeeded.
        viewModel.toastChannel.emit(result.isSuccess)
    }
}
