/*
 * Copies one conversation's local messages into another scope and returns how many were inserted.
 * Bad input and empty lookups return early. Any exception thrown, including the not-logged-in
 * error, becomes a failed Result through the outer runCatching and getOrElse.
 */
package app.im.service

/**
 * 将 [sourceConversationId] 下按 [operatorId] 查到的本地消息复制一份并归到 [toConversationId]，
 * id 与 clientMsgId 加 "copy_" 前缀；[operatorId] 与 [toConversationId] 相同时返回成功、复制 0 条。
 */
suspend fun messageCopy(
    repository: ImRealtimeServiceImpl,
    operatorId: Int,
    sourceConversationId: String,
    toConversationId: Int,
): Result<Int> = runCatching {
    val convId = sourceConversationId.trim()
    if (convId.isEmpty()) {
        return@runCatching Result.failure(IllegalArgumentException("conversationId 不能为空"))
    }
    if (operatorId == toConversationId) return@runCatching Result.success(0)
    val userId = repository.userSession.currentUserId()
    if (userId <= 0) error("未登录")
    val dao = repository.chatMessageDao
    val list = dao.getAllByConversation(userId, convId, operatorId)
    if (list.isEmpty()) return@runCatching Result.success(0)
    // Both ids get a prefix so copies do not collide with the originals, and serverMsgId is
    // cleared. For example, id m1 copied to 7 becomes copy_7_m1.
    val mapped = list.map { m ->
        m.copy(
            id = "copy_${toConversationId}_${m.id}",
            msgScope = toConversationId,
            clientMsgId = "copy_${toConversationId}_${m.clientMsgId}",
            serverMsgId = null,
        )
    }
    dao.insertAll(mapped)
    Result.success(mapped.size)
}.getOrElse { Result.failure(it) }
