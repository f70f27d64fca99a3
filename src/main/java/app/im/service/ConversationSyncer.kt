/*
 * Merges a remark, nickname and avatar into a stored conversation, and emits an update event when
 * the stored values change. sync trims and checks the id, refreshes auth and reads the current
 * user. It then loads the row keyed by user, id and pre-chat flag, and a missing row ends with
 * success. Failures after the id check, including not being logged in, come back inside the Result
 * instead of being thrown.
 */
package app.im.service

import app.util3.illegalArgumentFailure
import com.ixrivel.service.im.api.ConversationUpdateEvent

private class ConversationSyncer(
    private val conversationId: String,
    private val manager: ImRealtimeServiceImpl,
    private val type: Int,
    private val remark: String?,
    private val nickName: String?,
    private val avatar: String?,
) {
    suspend fun sync(): Result<Unit> {
        val id = conversationId.trim()
        if (id.isEmpty()) return illegalArgumentFailure("conversationId 无效")
        return runCatching {
            manager.authState.refresh()
            val ownerUser = manager.authState.currentUserId()
            if (ownerUser <= 0) error("未登录")
            // Type 1 maps to pre-chat flag 1, and any other type, such as 0 or 2, maps to 0.
            val preChatFlag = if (type == 1) 1 else 0
            val exist = manager.conversationDao.getById(ownerUser, id, preChatFlag) ?: return@runCatching
            // The given remark wins; a stored nickname or avatar is kept over the given one.
            val nextRemark = remark?.trim()?.takeIf { it.isNotEmpty() }
                ?: exist.remark?.trim()?.takeIf { it.isNotEmpty() }
            val nextNick = exist.nickName?.trim()?.takeIf { it.isNotEmpty() }
                ?: nickName?.trim()?.takeIf { it.isNotEmpty() }
            val nextAvatar = exist.avatar?.trim()?.takeIf { it.isNotEmpty() }
                ?: avatar?.trim()?.takeIf { it.isNotEmpty() }
            // Stored values are compared trimmed, so stored " Bob " against a given "Bob" counts
            // as no change and skips the write. A nickname or avatar changes only when the stored
            // one is null or blank and a non-blank one is given.
            val changed = nextRemark != exist.remark?.trim()?.takeIf { it.isNotEmpty() } ||
                nextNick != exist.nickName?.trim()?.takeIf { it.isNotEmpty() } ||
                nextAvatar != exist.avatar?.trim()?.takeIf { it.isNotEmpty() }
            if (!changed) return@runCatching
            manager.conversationDao.insert(exist.copy(nickName = nextNick, remark = nextRemark, avatar = nextAvatar))
            // The event carries only the id and flag, so listeners must reload the row to see the
            // new values.
            manager.updateEvents.tryEmit(
                ConversationUpdateEvent(
                    conversationId = id,
                    preChatFlag = preChatFlag,
                ),
            )
        }
    }
}
