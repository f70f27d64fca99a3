/*
 * Pins or unpins one conversation through the IM service, emitting the success flag to
 * _nicknameUpdates once the call returns or throws.
 */
package app.privatespace.chat

/**
 * 设置会话置顶
 * 委托给 IImRealtimeService.pinConversation。
 */
class PinConversationAction(
    private val viewModel: ChatInfoViewModel,
    private val conversationId: String,
    private val pinned: Boolean,
) {
    suspend operator fun invoke() {
        // 调用抛出异常或返回失败结果都视为失败
        val result = runCatching {
            viewModel.imService.pinConversation(conversationId, pinned, 1)
        }.getOrElse { Result.failure(it) }
        viewModel._nicknameUpdates.emit(result.isSuccess)
    }
}
