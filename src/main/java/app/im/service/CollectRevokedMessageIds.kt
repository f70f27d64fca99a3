/*
 * Uses the same lookup as for hidden messages, but keeps messages whose status is REVOKED.
 * Unknown, blank or non-revoked ids add nothing, and duplicates collapse in the linked set.
 */
package app.im.service

import com.ixrivel.service.im.protocol.ImMsgStatus

/**
 * 筛选本地已撤回消息的 id（id、clientMsgId、serverMsgId）。
 */
internal suspend fun collectRevokedMessageIds(ids: Collection<String>, repository: ImRealtimeServiceImpl): Set<String> {
    val out = linkedSetOf<String>()
    for (raw in ids) {
        val id = raw.trim()
        if (id.isEmpty()) continue
        val entity =
            repository.chatMessageDao.getMessageById(id)
                ?: repository.chatMessageDao.getByClientMsgId(id)
                ?: repository.chatMessageDao.getByServerMsgId(id)
        if (entity != null && entity.status == ImMsgStatus.REVOKED) {
            out += id
            out += entity.id
            if (entity.clientMsgId.isNotBlank()) out += entity.clientMsgId
            // serverMsgId is nullable and may be blank, so it is trimmed and only added when
            // non-empty.
            entity.serverMsgId?.trim()?.takeIf { it.isNotEmpty() }?.let { out += it }
        }
    }
    return out
}
