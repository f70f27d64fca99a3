package app.im.sync

import app.util3.AuthSession
import com.ixrivel.service.im.data.dao.ChatMessageDao
import com.ixrivel.service.im.data.dao.ConversationDao
import com.ixrivel.service.im.data.dao.ImSeqGapDao
import com.ixrivel.service.im.data.entity.ConversationEntity
import com.ixrivel.service.im.remote.api.ImConversationApi
import com.ixrivel.service.im.remote.dto.ImConversationItemDto

/** Carries the IM service's conversation changes to the server and into the local store. */
class ImSyncCoordinator(
    private val conversationDao: ConversationDao,
    private val chatMessageDao: ChatMessageDao,
    private val api: ImConversationApi,
    private val seqGapDao: ImSeqGapDao,
) {
    suspend fun deleteSeqGapsByConversation(ownerUserId: Long, conversationId: String, msgScope: Int) = seqGapDao.deleteByConversation(ownerUserId, conversationId, msgScope)

    suspend fun deleteSeqGapsByOwner(ownerUserId: Long) = seqGapDao.deleteByOwner(ownerUserId)

    /** Sets the last sender's name on the conversation's summary; false when there is no such conversation. */
    suspend fun updateSenderMeta(userId: Long, conversationId: String, messageType: Int, senderNickName: String?): Boolean {
        val conversation = conversationDao.getById(userId, conversationId, messageType) ?: return false
        conversationDao.updateLastMessageSummary(userId, conversationId, messageType, conversation.lastMessageContent,
            senderNickName.orEmpty(), conversation.lastMessageTime, conversation.lastMessageType)
        return true
    }

    /** The user's conversation list from the server, stored as this user's public-space rows. */
    suspend fun fetchConversations(userId: String): Result<Unit> = runCatching {
        val response = api.fetchConversations(userId)
        check(response.isSuccess) { response.msg.orEmpty() }
        upsertConversations(AuthSession.getUserId(), response.data.orEmpty(), 0)
    }

    /** The private space's conversation list from the server, stored as this user's scope-1 rows. */
    suspend fun fetchPrivateConversations(conversationId: String): Result<Unit> = runCatching {
        val response = api.fetchPrivateConversations()
        check(response.isSuccess) { response.msg.orEmpty() }
        upsertConversations(AuthSession.getUserId(), response.data.orEmpty(), 1)
    }

    /** Server conversation items stored as the owner's rows in one scope; returns their ids. */
    suspend fun upsertConversations(owner: Long, items: List<ImConversationItemDto>, msgScope: Int): List<String> {
        val entities = items.filter { !it.conversationId.isNullOrBlank() && it.isDeleted != 1 }.map { dto ->
            ConversationEntity(
                ownerUserId = owner, conversationId = dto.conversationId!!.trim(), conversationType = dto.conversationType ?: 0,
                targetId = dto.targetId.orEmpty(), nickName = dto.nickName, remark = dto.remark, avatar = dto.avatar,
                lastMessageContent = dto.lastMessageContent.orEmpty(), lastMessageSenderName = dto.lastMessageSenderNick.orEmpty(),
                lastMessageTime = dto.lastMessageTime.orEmpty(), lastMessageType = dto.lastMessageType ?: 0,
                unreadCount = dto.unreadCount ?: 0, isPinned = dto.isPinned == 1, isMuted = dto.isMuted == 1,
                hasAtMe = dto.hasUnreadMention == 1, lastSeq = dto.lastSeq ?: 0L, msgScope = msgScope,
                labelId = dto.labelId.orEmpty(), groupStatus = dto.groupStatus, userGroupStatus = dto.userGroupStatus ?: 0,
            )
        }
        conversationDao.insertAll(entities)
        return entities.map { it.conversationId }
    }

    /** A summary left on a conversation none of whose messages is stored any more is cleared; true when it was. */
    suspend fun clearSummaryIfStale(userId: Long, conversationId: String): Boolean {
        val conversation = conversationDao.getById(userId, conversationId, 0) ?: return false
        if (conversation.lastMessageContent.isEmpty() || chatMessageDao.countByConversation(userId, conversationId, 0) > 0) return false
        conversationDao.clearConversationMessagesSummary(userId, conversationId, 0)
        return true
    }

    suspend fun pinConversation(userId: String, conversationId: String, pinned: Boolean, msgScope: Int): Result<Unit> = runCatching {
        val response = api.pinConversation(userId.toLong(), conversationId, pinned)
        check(response.isSuccess) { response.msg.orEmpty() }
        conversationDao.updatePinned(userId.toLong(), conversationId, msgScope, pinned)
    }

    suspend fun muteConversation(userId: String, conversationId: String, muted: Boolean, msgScope: Int): Result<Unit> = runCatching {
        val response = api.muteConversation(userId.toLong(), conversationId, muted)
        check(response.isSuccess) { response.msg.orEmpty() }
        conversationDao.updateMuted(userId.toLong(), conversationId, msgScope, muted)
    }

    suspend fun clearUnread(userId: String, conversationId: String, msgScope: Int, readSeq: Long?): Result<Unit> = runCatching {
        val response = api.clearConversationUnread(userId.toLong(), conversationId, readSeq)
        check(response.isSuccess) { response.msg.orEmpty() }
    }

    suspend fun clearMessages(userId: String, msgScope: Int, conversationId: String): Result<Unit> = runCatching {
        val owner = userId.toLong()
        val response = api.clearConversationMessages(owner, conversationId)
        check(response.isSuccess) { response.msg.orEmpty() }
        chatMessageDao.deleteByConversation(owner, conversationId, msgScope)
        conversationDao.clearConversationMessagesSummary(owner, conversationId, msgScope)
    }
}
