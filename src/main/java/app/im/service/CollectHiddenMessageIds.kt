/*
 * Looks up each given id in the local message table and, for messages flagged locally hidden,
 * returns the input id plus every id form of that message in insertion order.
 */
package app.im.service

/**
 * 筛选本地已隐藏消息的 id（含 id、clientMsgId、serverMsgId）。
 */
internal suspend fun collectHiddenMessageIds(ids: Collection<String>, repository: ImRealtimeServiceImpl): Set<String> {
    val out = linkedSetOf<String>()
    for (raw in ids) {
        val id = raw.trim()
        if (id.isEmpty()) continue
        // Tries local id, then clientMsgId, then serverMsgId.
        val entity =
            repository.chatMessageDao.getMessageById(id)
                ?: repository.chatMessageDao.getByClientMsgId(id)
                ?: repository.chatMessageDao.getByServerMsgId(id)
        if (entity?.localHidden == true) {
            out += id
            out += entity.id
            if (entity.clientMsgId.isNotBlank()) out += entity.clientMsgId
            entity.serverMsgId?.trim()?.takeIf { it.isNotEmpty() }?.let { out += it }
        }
    }
    return out
}
