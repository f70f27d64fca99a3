/*
 * Recomputes the sender nickname shown for one conversation. It loads the conversation's messages,
 * takes the first one after ChatMessageSort ordering, resolves that message's sender to a name,
 * and writes the name through the sync coordinator. Only a successful write is followed by a
 * ConversationUpdateEvent.
 */
package app.im.service

import com.ixrivel.service.im.api.ConversationUpdateEvent
import com.ixrivel.service.im.data.mapper.ChatMessageSort
import com.ixrivel.service.im.protocol.ImMsgStatus
import com.ixrivel.service.im.protocol.ImRevokeNoticeCodec

class ConversationRefresh(
    /**
     * 需要刷新的会话唯一键，用于标识具体会话。
     */
    private val conversationKey: String,

    /**
     * 聊天仓库实例，用于访问会话数据库、消息 DAO 等核心数据服务。
     */
    private val repo: ImRealtimeServiceImpl,

    /**
     * 会话类型标记，为 1 时按类型 1 查询，否则按类型 0 查询。
     */
    private val filterMode: Int,

    /**
     * 当无法从 nameMap 中解析到发送者名称时使用的兜底名称。
     */
    private val fallbackName: String?,

    /**
     * 用户ID到显示名称的映射表，用于快速查找已知联系人名称。
     */
    private val nameMap: Map<String, String>
) {

    /**
     * 刷新指定会话的显示信息，并持久化更新到数据库。
     *
     * 此方法执行以下步骤：
     *  1. 从 DAO 获取该会话下的消息并排序，确定最后发言人 ID（撤回消息优先取操作人 ID）；
     *  2. 根据 nameMap 或 fallbackName 确定最终用于展示的用户名；
     *  3. 通过同步协调器更新会话的发送者信息；
     *  4. 更新成功后读取会话并发送 ConversationUpdateEvent 事件通知 UI 层刷新列表项。
     *
     * @return 成功更新则返回 true；若会话键为空、用户未登录或更新失败则返回 false。
     */
    suspend fun refresh(): Boolean {
        val key = conversationKey.trim()
        if (key.isEmpty()) return false
        repo.userSession.refresh()
        val userId = repo.userSession.getUserId()
        if (userId <= 0) return false
        // Any filterMode other than 1, including negative values, collapses to scope 0; for
        // example, 2 gives 0.
        val messageType = if (filterMode == 1) 1 else 0
        val sessionMessages = repo.chatMessageDao.getAllByConversation(
            ownerUserId = userId,
            conversationId = key,
            msgScope = messageType,
        )
        // Only the first element after sorting is used. An empty conversation gives null here,
        // which ends up as an empty sender ID.
        val latestMessage = ChatMessageSort.sort(sessionMessages).firstOrNull()
        val latestSenderId = latestMessage?.let {
            // For a revoked message, the operator ID from the revoke notice is used when it
            // decodes and is positive. Otherwise the original sender ID is kept, so an operatorId
            // of 0 falls back to fromUserId.
            if (it.status == ImMsgStatus.REVOKED) {
                ImRevokeNoticeCodec.decode(it.extJson)?.operatorId?.takeIf { id -> id > 0L }?.toString()
                    ?: it.fromUserId
            } else {
                it.fromUserId
            }
        }.orEmpty()
        // An empty sender ID becomes null, so the name lookup is skipped and fallbackName is tried
        // instead.
        val normalizedSenderId = latestSenderId.takeIf { it.isNotEmpty() }
        // fallbackName is used only when nameMap gives nothing and the trimmed name is non-empty
        // and is not a placeholder according to ImRevokeNoticeCodec. Otherwise a null nickname is
        // passed on.
        val refreshedSenderNickName = normalizedSenderId?.let { resolveKnownConversationSenderNick(it) }
            ?: fallbackName?.trim()?.takeIf {
                it.isNotEmpty() && !ImRevokeNoticeCodec.isPlaceholderDisplayName(it)
            }
        // The result of updateSenderMeta is returned unchanged, and the event below is sent only
        // when it is true.
        return repo.syncCoordinator().updateSenderMeta(
            userId = userId,
            conversationId = key,
            messageType = messageType,
            senderNickName = refreshedSenderNickName,
        ).also { updated ->
            if (!updated) return@also
            // The conversation is read again after the update so that the event carries stored
            // values. If the conversation is not found, content and time are null and lastSeq is
            // 0.
            val updatedConversation = repo.conversationDao.getById(userId, key, messageType)
            repo.conversationUpdates.tryEmit(
                ConversationUpdateEvent(
                    conversationId = key,
                    lastMessageContent = updatedConversation?.lastMessageContent,
                    lastMessageTime = updatedConversation?.lastMessageTime,
                    lastSeq = updatedConversation?.lastSeq ?: 0L,
                    messageType = messageType,
                )
            )
        }
    }

    /**
     * 在 nameMap 中按原始 ID 查找发送者名称，找不到时按数值相等的 ID 查找。
     */
    private fun resolveKnownConversationSenderNick(senderId: String): String? {
        // The lookup first tries the trimmed ID as an exact key, then any key with the same
        // numeric value, so "007" finds an entry stored as "7". Blank names are skipped in both
        // passes.
        if (nameMap.isEmpty()) return null
        val normalizedId = senderId.trim()
        if (normalizedId.isEmpty()) return null
        nameMap[normalizedId]?.trim()?.takeIf { it.isNotEmpty() }?.let { return it }
        // A non-numeric ID gets no second pass and returns null.
        val numericId = normalizedId.toLongOrNull() ?: return null
        return nameMap.entries.firstOrNull { (key, value) ->
            key.toLongOrNull() == numericId && value.trim().isNotEmpty()
        }?.value?.trim()
    }
}
