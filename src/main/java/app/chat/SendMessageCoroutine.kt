/*
 * Emits a contact card pick result for the conversation, turning a blank avatar URL into null.
 */
package app.chat

internal suspend fun ChatForwardPickViewModel.sendMessageCoroutine(
    conversationId: Long,
    content: String,
    message: ChatForwardTarget,
) {
    confirmEvents.emit(
        ContactCardPickResult(
            conversationId,
            content,
            message.avatarUrl.trim().ifEmpty { null },
        ),
    )
}
