/*
 * Turns a focus seq into a backward-paging cursor. The focus message is looked up by seq, then by
 * the seq string as server, client or row id. The cursor becomes the smallest seq among up to
 * pageSize older messages.
 */
package app.im.service

/**
 * 返回向前分页使用的游标 seq；无法定位时返回 null。
 */
suspend fun messageSeqLookup(
    repository: ImRealtimeServiceImpl,
    chatType: Int,
    conversationId: String,
    focusSeq: Long,
    pageSize: Int,
): Long? {
    val convId = conversationId.trim()
    if (convId.isEmpty() || focusSeq <= 0L) return null
    val ct = chatType
    val userId = repository.userSession.currentUserId()
    if (userId <= 0) return null

    val focusStr = focusSeq.toString()
    val dao = repository.chatMessageDao
    val entity = dao.getBySeq(userId, convId, ct, focusSeq)
        ?: dao.getByServerMsgId(focusStr)
        ?: dao.getByClientMsgId(focusStr)
        ?: dao.getMessageById(focusStr)

    // 本地未命中：须确认该 seq 处存在消息，否则返回 null
    if (entity == null && !dao.hasMessageAtSeqExact(userId, convId, ct, focusSeq, focusStr)) return null
    fun Long?.focusSeqOrNull(): Long? = this?.takeIf { it > 0L }

    // 本地命中：优先以“同一条消息”的 seq 为准
    var cursorSeq = focusSeq
    // A positive seq on the matched entity overrides focusSeq. For example, a row found by id
    // whose seq is 50 gives a cursor of 50.
    entity?.seq.focusSeqOrNull()?.let { cursorSeq = it }

    val safePageSize = pageSize.coerceAtLeast(0)
    // A pageSize of zero or less skips the older-message query.
    if (safePageSize <= 0) return cursorSeq

    // 取更早消息中最小的有效 seq 作为游标
    val older = dao.queryOlderThanSeq(
        ownerUserId = userId,
        conversationId = convId,
        msgScope = ct,
        beforeSeq = cursorSeq,
        limit = safePageSize,
    )
    // An empty result or a non-positive minimum falls back to cursorSeq.
    return older.minOfOrNull { it.seq }.focusSeqOrNull() ?: cursorSeq
}
