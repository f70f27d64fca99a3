/*
 * Clears one conversation's messages through the view model's IM service, then reports whether it
 * worked as a boolean on the view model's delete event flow.
 */
package app.privatespace.chat

/**
 * 清空会话
 * 委托给 IImRealtimeService.clearConversationMessages。
 */
class ClearConversationAction(
    private val viewModel: ChatInfoViewModel,
    private val conversationId: String,
) {
    suspend operator fun invoke() {
        // 调用抛出异常或返回失败结果都视为失败
        val result = runCatching {
            viewModel.imService.clearConversationMessages(conversationId, 1)
        }.getOrElse { Result.failure(it) }
        viewModel._deleteEvents.emit(result.isSuccess)
    }
}
