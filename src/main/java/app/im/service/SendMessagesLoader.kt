/*
 * Passes the conversation key, limit and ID list straight to the sync coordinator and returns its
 * result.
 */
package app.im.service

class SendMessagesLoader(
    private val repo: ImRealtimeServiceImpl,
    private val conversationKey: String,
    private val limit: Int,
    private val ids: List<String>
) {
    suspend fun load(): Result<Any?> {
        return repo.syncCoordinator().syncConversationMessages(conversationKey, limit, ids)
    }
}
