/*
 * Sets or clears mute on one conversation through the IM service, then emits true to
 * _remarkUpdates on success and false otherwise.
 */
package app.privatespace.chat

/**
 * 设置免打扰
 * 委托给 IImRealtimeService.muteConversation。
 */
class MuteConversationAction(
    private val viewModel: ChatInfoViewModel,
    private val conversationId: String,
    private val muted: Boolean,
) {
    suspend operator fun invoke() {
        // 调用抛出异常或返回失败结果都视为失败
        val result = runCatching {
            viewModel.imService.muteConversation(conversationId, muted, 1)
        }.getOrElse { Result.failure(it) }
        viewModel._remarkUpdates.emit(result.isSuccess)
    }
}
