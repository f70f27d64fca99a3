package app.im.service

/**
 * Refreshes a single conversation.
 */
@JvmSynthetic
internal suspend fun ImRealtimeServiceImpl.conversationRefresher(
    conversationId: String,
) {
    // This delegates directly, so exceptions from refreshConversation reach the caller.
    refreshConversation(conversationId)
}
