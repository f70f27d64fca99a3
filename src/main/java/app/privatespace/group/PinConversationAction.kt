/*
 * Pins or unpins a conversation and emits whether it succeeded on the loading channel.
 */
package app.privatespace.group

internal suspend fun PrivateSpaceInviteViewModel.pinConversationAction(conversationId: String, pinned: Boolean) {
    // 调用抛出异常或返回失败结果都视为失败
    val r = runCatching {
        imService.pinConversation(conversationId, pinned, 1)
    }.getOrElse { Result.failure(it) }
    _loadingChannel.emit(r.isSuccess)
}
