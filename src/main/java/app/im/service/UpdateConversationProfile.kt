/*
 * Writes the peer's nickname and avatar into an existing conversation row and posts an update
 * event. Failures come back as Result.failure rather than being thrown.
 */
package app.im.service

import com.ixrivel.service.im.api.ConversationUpdateEvent

/** 同步会话展示资料（昵称/头像写入会话表）。 */
internal suspend fun updateConversationProfile(
    repository: ImRealtimeServiceImpl,
    conversationId: String,
    conversationType: Int,
    nickName: String?,
    avatar: String?,
): Result<Unit> {
    val id = conversationId.trim()
    if (id.isEmpty()) return Result.failure(IllegalArgumentException("conversationId 不能为空"))
    // When both fields are null there is nothing to change, so no login check or lookup happens.
    if (nickName == null && avatar == null) return Result.success(Unit)
    return runCatching {
        val uid = repository.session.userId()
        if (uid <= 0L) error("未登录")
        val existing = repository.conversationDao.getById(uid, id, conversationType)
            ?: error("会话不存在")
        // A null argument keeps the stored value, so only the non-null field changes.
        repository.conversationDao.updatePeerProfile(
            uid,
            id,
            conversationType,
            nickName ?: existing.nickName,
            avatar ?: existing.avatar,
        )
        repository.eventBus.post(ConversationUpdateEvent(id, conversationType = conversationType))
    }
}
