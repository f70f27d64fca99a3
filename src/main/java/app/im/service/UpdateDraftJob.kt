/*
 * Saves a trimmed draft for a conversation of the current user and emits an update so observers
 * refresh. A blank id or a missing login returns a failure without writing anything.
 */
package app.im.service

import com.ixrivel.service.im.api.ConversationUpdateEvent
import app.common.failureResult
import app.util3.hash.illegalArgumentFailure

internal class UpdateDraftJob(
    private val service: ImRealtimeServiceImpl,
    private val conversationId: String,
    private val conversationType: Int,
    private val draft: String,
) {
    suspend fun run(): Result<Unit> {
        val cid = conversationId.trim()
        return if (cid.isEmpty()) {
            "empty conversationId".illegalArgumentFailure()
        } else {
            val uid = service.session.currentUserId()
            if (uid <= 0L) {
                "未登录".failureResult()
            } else {
                // 非 1 的会话类型一律按 0 处理
                val type = if (conversationType == 1) 1 else 0
                // The stored row and the emitted event both use the folded type, so a draft sent
                // with type 2 lands on the type-0 row.
                service.conversationDao.updateDraft(
                    ownerUserId = uid,
                    conversationId = cid,
                    msgScope = type,
                    draft = draft.trim(),
                )
                service.conversationUpdates.tryEmit(
                    ConversationUpdateEvent(
                        conversationId = cid,
                        conversationType = type,
                    ),
                )
                Result.success(Unit)
            }
        }
    }
}
