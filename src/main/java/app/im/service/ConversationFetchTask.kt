/*
 * Fetches conversations for one user, passing the id as text and discarding any failure.
 */
package app.im.service

private class ConversationFetchTask(
    private val userId: Long,
    private val manager: ImRealtimeServiceImpl,
) {
    suspend fun fetch() {
        runCatching { manager.fetchConversations(userId = userId.toString()) }
    }
}
