/*
 * Runs a paged sync for each conversation the service derives from one id. After checking the id
 * and the login, it trims the optional strings, resolves a group id and loads the targets. It then
 * calls syncTarget for each target in order, with the same strings, continuation flag, group id
 * and page cap.
 */
package app.im.service

import app.util3.hash.illegalArgumentFailure
import com.ixrivel.service.im.protocol.ImConversationIds

/**
 * 会话定向同步作业。
 * 输入：conversationId + 群 ID + 可选 target/base/fallback。
 * 输出：Result<Unit>。
 * 按会话解析出的各目标逐个同步。
 */
internal class SyncConversationTargetsJob(
    private val service: ImRealtimeServiceImpl,
    private val conversationId: String,
    private val type: Int,
    private val seq: Long,
    private val shouldContinue: Boolean,
    private val rawTarget: String?,
    private val rawBase: String?,
    private val rawFallback: String?,
    private val maxPages: Int,
) {
    suspend fun run(): Result<Unit> {
        val cid = conversationId.trim()
        if (cid.isEmpty()) {
            return "conversationId 不能为空".illegalArgumentFailure()
        }
        // A missing login, or an exception thrown by any target's sync, stops the loop. Later
        // targets are skipped and the error is returned as a failed Result.
        return runCatching {
            val uid = service.session.currentUserId()
            if (uid <= 0L) {
                error("未登录")
            }
            val t = type
            val cont = shouldContinue
            val pages = maxPages
            // Strings that are null, empty or only whitespace all become null.
            val target = rawTarget?.trim()?.takeIf { it.isNotEmpty() }
            val base = rawBase?.trim()?.takeIf { it.isNotEmpty() }
            val fallback = rawFallback?.trim()?.takeIf { it.isNotEmpty() }
            // A seq above 0 serves as the group id. For example, seq 0 falls back to the group id
            // parsed from the conversation id, and then to 0.
            val gId = seq.takeIf { it > 0L } ?: ImConversationIds.resolveGroupId(cid) ?: 0L

            val targets =
                service.loadTargets(uid, t, cid, gId)

            for (tt in targets) {
                service.syncTarget(
                    uid = uid,
                    conversationId = tt,
                    type = t,
                    target = target,
                    base = base,
                    fallback = fallback,
                    cont = cont,
                    groupId = gId,
                    maxPages = pages,
                )
            }
        }
    }
}
