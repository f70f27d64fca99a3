/*
 * Creates or refreshes the current user's local conversation row for a group, then emits a
 * ConversationUpdateEvent. An invalid group id fails before any work is done. Inside runCatching
 * the token store is loaded, the user is checked, and the row is looked up by user, group
 * conversation id and a value normalised to 0 or 1. A missing row is inserted only when creation
 * is allowed. An existing row is rewritten with the new name and avatar where these are given, and
 * its other fields are carried over.
 */
package app.im.service

import com.ixrivel.service.im.api.ConversationUpdateEvent
import com.ixrivel.service.im.data.entity.ConversationEntity
import com.ixrivel.service.im.protocol.ImConversationIds
import com.ixrivel.service.im.remote.dto.formatMillisToImDateTime

internal class GroupConversationUpserter(

    private val repository: ImRealtimeServiceImpl,

    private val initialGroupId: Long,

    private val nicknameArg: String,

    private val avatarArg: String?,

    private val conversationTypeArg: Int,

    private val createIfMissingArg: Boolean,

) {
    suspend operator fun invoke(): Result<Unit> {

        val groupId = initialGroupId
        // A group id of 0 or below returns failure outside runCatching, so neither the token store
        // nor the DAO is touched.
        if (groupId <= 0) {
            return Result.failure(IllegalArgumentException("groupId 无效"))
        }
        return runCatching {
        repository.tokenStore.ensureLoaded()
        val userId = repository.userSession.currentUserId()
        // With no logged-in user, check throws and runCatching returns the error as a failed
        // Result.
        check(userId > 0) { "未登录" }
        val conversationId = ImConversationIds.buildGroup(groupId)
        // Only scope 1 is kept as is; every other value maps to 0.
        val conversationType = if (conversationTypeArg == 1) 1 else 0
        val existing = repository.conversationDao.getById(userId, conversationId, conversationType)
        if (existing == null) {
                                                if (createIfMissingArg) {
                                                                                                // Blank or whitespace-only name and avatar are
                                                                                                // stored as null, not as empty strings.
                                                                                                val nickName = nicknameArg.trim().takeIf { it.isNotEmpty() }
                                                val avatar = avatarArg?.trim()?.takeIf { it.isNotEmpty() }
                                // A new row takes the current time as its last message time, even
                                // though its last message content is empty.
                                val updateTime = formatMillisToImDateTime(System.currentTimeMillis())
                                                // The row's conversationType is always 1, while
                                                // msgScope holds the normalised value used for the
                                                // lookup.
                                                val entity = ConversationEntity(
                    ownerUserId = userId,
                    conversationId = conversationId,
                    conversationType = 1,
                    targetId = groupId.toString(),
                    nickName = nickName,
                    remark = null,
                    avatar = avatar,
                    lastMessageContent = "",
                    lastMessageTime = updateTime,
                    unreadCount = 0,
                    isPinned = false,
                    isMuted = false,
                    draft = "",
                    lastSeq = 0,
                    lastReadSeq = 0,
                    msgScope = conversationType,
                    groupStatus = 1
                )
                repository.conversationDao.insert(entity)
            } else {
                // return@runCatching yields a successful Result, but no row is written and no
                // event is emitted.
                return@runCatching
            }
        } else {
                        // Blank arguments keep the stored values, so nicknameArg "  " keeps
                        // existing.nickName and avatarArg null keeps existing.avatar.
                        val nickName = nicknameArg.trim().takeIf { it.isNotEmpty() } ?: existing.nickName
            val avatar = avatarArg?.trim()?.takeIf { it.isNotEmpty() } ?: existing.avatar
            // The arguments are positional and rely on ConversationEntity's constructor order.
            // Remark, last-message fields, unread count, flags, draft, seq values, msgScope and
            // labelId are copied from the existing row, and a groupStatus of 0 stays 0 while any
            // other value becomes 1.
            repository.conversationDao.insert(
                ConversationEntity(
                    userId,
                    conversationId,
                    1,
                    groupId.toString(),
                    nickName,
                    existing.remark,
                    avatar,
                    existing.lastMessageContent,
                    existing.lastMessageSenderName,
                    existing.lastMessageTime,
                    existing.lastMessageType,
                    existing.unreadCount,
                    existing.isPinned,
                    existing.isMuted,
                    existing.draft,
                    existing.hasAtMe,
                    existing.lastSeq,
                    existing.lastReadSeq,
                    existing.msgScope,
                    existing.labelId,
                    if (existing.groupStatus == 0) 0 else 1,
                    0,
                ),
            )
        }

        // The event carries the normalised value, which for an existing row can differ from the
        // msgScope that row keeps.
        repository.events.tryEmit(
            ConversationUpdateEvent(
                conversationId = conversationId,
                msgScope = conversationType,
            ),
        )
        }
    }
}
