/*
 * Asks the IM service to clear one conversation's messages, then emits whether that worked to
 * paginationDialog.
 */
package app.im.group

internal suspend fun ConversationViewModel.clearConversationMessages(conversationId: String) {
    // 调用抛出的异常和服务返回的失败结果都算作清除失败
    val result = runCatching {
        imService.clearConversationMessages(conversationId)
    }.getOrElse { Result.failure(it) }
    paginationDialog.emit(result.isSuccess)
}
