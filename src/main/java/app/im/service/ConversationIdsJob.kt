/*
 * Aligns the conversation id records of one conversation. It validates the id and the login,
 * normalizes the optional strings and resolves a group id. It then asks the service which
 * conversations to cover and syncs ids for each of them in turn.
 */
package app.im.service

import app.util3.hash.illegalArgumentFailure
import com.ixrivel.service.im.protocol.ImConversationIds

/**
 * conversation/ids 对齐作业。
 * 输出：Result<Unit>。
 */
internal class ConversationIdsJob(
    private val service: ImRealtimeServiceImpl,
    private val conversationId: String,
    private val type: Int,
    private val seq: Long,
    private val rawTarget: String?,
    private val rawBase: String?,
    private val rawFallback: String?,
) {
    suspend fun run(): Result<Unit> {
        val cid = conversationId.trim()
        if (cid.isEmpty()) {
            return "conversationId 不能为空".illegalArgumentFailure()
        }
        // A missing login or any exception from the service calls comes back as a failed Result
        // instead of being thrown. The first failing target ends the loop, so later targets are
        // not synced.
        return runCatching {
            val uid = service.session.currentUserId()
            if (uid <= 0L) {
                error("未登录")
            }
            val t = type
            val target = rawTarget?.trim()?.takeIf { it.isNotEmpty() }
            val base = rawBase?.trim()?.takeIf { it.isNotEmpty() }
            val fallback = rawFallback?.trim()?.takeIf { it.isNotEmpty() }
            // A positive seq is used as the group id. Otherwise the id is parsed for one, and 0 is
            // used when neither yields a value.
            val gId = seq.takeIf { it > 0L } ?: ImConversationIds.resolveGroupId(cid) ?: 0L

            val targets =
                service.loadTargets(uid, t, cid, gId)

            for (tt in targets) {
                service.syncTargetIds(
                    uid = uid,
                    conversationId = tt,
                    type = t,
                    target = target,
                    base = base,
                    fallback = fallback,
                )
            }
        }
    }
}
