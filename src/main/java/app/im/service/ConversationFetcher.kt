/*
 * Asks the manager's sync coordinator for private conversations of one conversation id and returns
 * its result.
 */
package app.im.service

private class ConversationFetcher(
    private val manager: ImRealtimeServiceImpl,
    private val conversationId: String,
) {
    suspend fun fetch() =
        manager.syncCoordinator.fetchPrivateConversations(conversationId = conversationId)
}
