/*
 * Counts the current user's messages in one conversation whose seq is after the given value,
 * passing the type argument as msgScope.
 */
package app.im.service

internal class MessagesAfterSeqCounter(

    private val repository: ImRealtimeServiceImpl,

    private val conversationIdArg: String,

    private val messageTypeArg: Int,

    private val afterSeqArg: Long,

) {
    suspend operator fun invoke(): Int {

        val conversationId = conversationIdArg.trim()
        // A blank id or an afterSeq of 0 or below returns 0 without a query, so afterSeq 0 gives 0
        // and not the full count.
        if (conversationId.isEmpty() || afterSeqArg <= 0L) return 0
        val userId = repository.userSession.currentUserId()
        if (userId <= 0L) return 0
        return repository.chatMessageDao.countAfterSeq(
            ownerUserId = userId,
            conversationId = conversationId,
            msgScope = messageTypeArg,
            afterSeq = afterSeqArg,
        )
    }
}
