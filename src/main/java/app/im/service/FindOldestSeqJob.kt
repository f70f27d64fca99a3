/*
 * Finds the smallest seq in one page of the current user's stored messages older than beforeSeq.
 * It returns null for a blank id, a non-positive beforeSeq, no login, an empty page, or a seq of 0
 * or less.
 */
package app.im.service

internal class FindOldestSeqJob(
    private val service: ImRealtimeServiceImpl,
    private val conversationId: String,
    private val conversationType: Int,
    private val beforeSeq: Long,
    private val limit: Int,
) {
    suspend fun run(): Long? {
        val cid = conversationId.trim()
        if (cid.isEmpty() || beforeSeq <= 0L) return null
        val uid = service.session.currentUserId()
        if (uid <= 0L) return null
        // A limit of 0 or less becomes a page of 1.
        val pageLimit = limit.coerceAtLeast(1)
        val page =
            service.chatMessageDao.queryOlderThanSeq(
                ownerUserId = uid,
                conversationId = cid,
                msgScope = conversationType,
                beforeSeq = beforeSeq,
                limit = pageLimit,
            )
        return page.minOfOrNull { it.seq }?.takeIf { it > 0L }
    }
}
