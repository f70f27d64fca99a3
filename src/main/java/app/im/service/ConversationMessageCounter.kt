/*
 * Counts the current user's stored messages in one conversation for the given type, after trimming
 * the conversation id.
 */
package app.im.service

internal class ConversationMessageCounter(

    private val repository: ImRealtimeServiceImpl,

    private val conversationIdArg: String,

    private val messageTypeArg: Int,

) {
    suspend operator fun invoke(): Int {

        val conversationId = conversationIdArg.trim()
        // A blank id, or a user id of 0 or below, returns 0 without querying the DAO.
        if (conversationId.isEmpty()) return 0
        val userId = repository.userSession.currentUserId()
        if (userId <= 0) return 0
        return repository.chatMessageDao.countByConversation(userId, conversationId, messageTypeArg)
    }
}
