/*
 * Sets or clears the local remark of a conversation after refreshing the session. Values are
 * compared after trimming, so whitespace-only changes cause no write or event.
 */
package app.im.service

import com.ixrivel.service.im.api.ConversationUpdateEvent

/**
 * 会话备注：只写本地会话表；会话不存在或备注未变化时不写库，也不发更新事件。
 */
internal suspend fun updateConversationRemark(
    repository: ImRealtimeServiceImpl,
    conversationId: String,
    conversationType: Int,
    remark: String,
): Result<Unit> {
    val id = conversationId.trim()
    if (id.isEmpty()) {
        return Result.failure(IllegalArgumentException("conversationId 无效"))
    }
    return runCatching {
        repository.session.refresh()
        val uid = repository.session.userId()
        if (uid <= 0L) error("未登录")
        // 类型只区分 1 与其余（按 0 处理）
        val type = if (conversationType == 1) 1 else 0
        // When the conversation does not exist the block returns early, so the result is still
        // success.
        val conv =
            repository.conversationDao.getById(uid, id, type)
                ?: return@runCatching
        // An empty or blank remark becomes null, which clears it; for example "  " against a
        // stored null compares equal and nothing is written.
        val remarkVal = remark.trim().ifEmpty { null }
        val oldRemark = conv.remark?.trim()?.ifEmpty { null }
        if (remarkVal != oldRemark) {
            repository.conversationDao.updateRemark(uid, id, type, remarkVal)
            repository.eventBus.post(
                ConversationUpdateEvent(
                    conversationId = id,
                    conversationType = type,
                ),
            )
        }
    }
}
