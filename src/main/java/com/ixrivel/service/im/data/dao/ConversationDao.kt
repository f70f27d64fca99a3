/*
 * Stores one conversation row per ownerUserId, conversationId and msgScope, which together address
 * every single-row update here. Lists are observed as Flows ordered with pinned rows first and
 * then by lastMessageTime, newest first. Incoming messages go through applyNewMessage,
 * applyNewMessageForce or bumpLastSeqAndUnread, which raise maxSeq and add to unreadCount with a
 * cap, while markRead resets the count and records readSeq. Most setters also stamp updatedAt with
 * SQLite's current time in whole seconds times 1000.
 */
package com.ixrivel.service.im.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ixrivel.service.im.data.entity.ConversationEntity
import kotlinx.coroutines.flow.Flow

/**
 * updatedAt written by these queries is strftime('%s','now') * 1000, so it always ends in 000
 * milliseconds and is database time, not the device clock used elsewhere.
 */
@Dao
interface ConversationDao {
    /**
     * REPLACE deletes the conflicting row and inserts the new one, so draft, pinned, muted,
     * unreadCount and every other column take the new entity's values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(hash: ConversationEntity): Long

    /**
     * Same replace rule per element; returns rowIds in input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(hash: List<ConversationEntity>): List<Long>

    /**
     * Matches by primary key and returns rows changed, 0 when the conversation is not stored.
     */
    @Update
    suspend fun update(hash: ConversationEntity): Int

    /**
     * Removes the conversation row only; chat_message rows are not touched here.
     */
    @Delete
    suspend fun delete(hash: ConversationEntity): Int

    /**
     * Removes the single row addressed by the full three-part key.
     */
    @Query("DELETE FROM conversation WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId AND msgScope = :msgScope")
    suspend fun deleteById(ownerUserId: Long, conversationId: String, msgScope: Int)

    /**
     * Removes every conversation of the owner across all msgScope values.
     */
    @Query("DELETE FROM conversation WHERE ownerUserId = :ownerUserId")
    suspend fun deleteByOwner(ownerUserId: Long)

    /**
     * Narrower than deleteByOwner: only conversations of the given msgScope go.
     */
    @Query("DELETE FROM conversation WHERE ownerUserId = :ownerUserId AND msgScope = :msgScope")
    suspend fun deleteByOwnerAndScope(ownerUserId: Long, msgScope: Int)

    /**
     * Room re-emits whenever the conversation table changes; pinning or a new lastMessageTime
     * reorders the list.
     */
    @Query("SELECT * FROM conversation WHERE ownerUserId = :ownerUserId AND msgScope = :msgScope ORDER BY pinned DESC, lastMessageTime DESC")
    fun observeByOwnerAndScope(ownerUserId: Long, msgScope: Int): Flow<List<ConversationEntity>>

    /** 全量会话列表 */
    @Query("SELECT * FROM conversation WHERE ownerUserId = :ownerUserId ORDER BY pinned DESC, lastMessageTime DESC")
    fun observeByOwner(ownerUserId: Long): Flow<List<ConversationEntity>>

    /**
     * Null when no row has that exact owner, id and scope.
     */
    @Query("SELECT * FROM conversation WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId AND msgScope = :msgScope")
    suspend fun getById(ownerUserId: Long, conversationId: String, msgScope: Int): ConversationEntity?

    @Query("SELECT * FROM conversation WHERE ownerUserId = :ownerUserId AND msgScope = :msgScope")
    suspend fun getAllByOwnerAndScope(ownerUserId: Long, msgScope: Int): List<ConversationEntity>

    /** 会话 ID 列表 */
    @Query("SELECT conversationId FROM conversation WHERE ownerUserId = :ownerUserId AND msgScope = :msgScope")
    suspend fun getConversationIdsByOwnerAndScope(ownerUserId: Long, msgScope: Int): List<String>

    /**
     * Changes only the preview fields and updatedAt; maxSeq, unreadCount and readSeq stay as they
     * are, and a missing row makes this a no-op.
     */
    @Query("""
        UPDATE conversation SET
            lastMessageContent = :lastMessageContent,
            lastMessageSenderName = :lastMessageSenderName,
            lastMessageTime = :lastMessageTime,
            lastMessageType = :lastMessageType,
            updatedAt = strftime('%s','now') * 1000
        WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId AND msgScope = :msgScope
    """)
    suspend fun updateLastMessageSummary(
        ownerUserId: Long,
        conversationId: String,
        msgScope: Int,
        lastMessageContent: String,
        lastMessageSenderName: String = "",
        lastMessageTime: String,
        lastMessageType: Int
    )

    /**
     * 新消息到达时更新会话摘要、seq 与未读数。
     */
    @Query("""
        UPDATE conversation SET
            lastMessageContent = :lastMessageContent,
            lastMessageSenderName = :lastMessageSenderName,
            lastMessageTime = :lastMessageTime,
            lastMessageType = :lastMessageType,
            maxSeq = MAX(maxSeq, :seq),
            unreadCount = CASE
                WHEN unreadCount + :incUnread > maxSeq THEN maxSeq
                ELSE unreadCount + :incUnread
            END,
            updatedAt = strftime('%s','now') * 1000
        WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId AND msgScope = :msgScope
    """)
    /**
     * In a SQLite UPDATE every right-hand side reads the old row, so the unread cap uses maxSeq
     * before this call raises it: with unreadCount 4, incUnread 3 and stored maxSeq 5, the sum 7
     * exceeds 5 and unreadCount becomes 5 even if seq is 9; maxSeq never drops, since MAX keeps
     * the larger value.
     */
    suspend fun applyNewMessage(
        ownerUserId: Long,
        conversationId: String,
        msgScope: Int,
        lastMessageContent: String,
        lastMessageSenderName: String = "",
        lastMessageTime: String,
        lastMessageType: Int,
        seq: Long,
        incUnread: Int
    )

    /**
     * 新消息到达时强制更新会话摘要、seq 与未读数。
     */
    @Query("""
        UPDATE conversation SET
            lastMessageContent = :lastMessageContent,
            lastMessageSenderName = :lastMessageSenderName,
            lastMessageTime = :lastMessageTime,
            lastMessageType = :lastMessageType,
            maxSeq = MAX(maxSeq, :seq),
            unreadCount = CASE
                WHEN unreadCount + :incUnread > maxSeq THEN maxSeq
                ELSE unreadCount + :incUnread
            END,
            updatedAt = strftime('%s','now') * 1000
        WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId AND msgScope = :msgScope
    """)
    suspend fun applyNewMessageForce(
        ownerUserId: Long,
        conversationId: String,
        msgScope: Int,
        lastMessageContent: String,
        lastMessageSenderName: String = "",
        lastMessageTime: String,
        lastMessageType: Int,
        seq: Long,
        incUnread: Int
    )

    /**
     * 系统通知摘要。
     */
    @Query("""
        UPDATE conversation SET
            lastMessageContent = :lastMessageContent,
            lastMessageSenderName = :lastMessageSenderName,
            lastMessageTime = :lastMessageTime,
            lastMessageType = :lastMessageType,
            maxSeq = MAX(maxSeq, :seq),
            unreadCount = :unreadCount,
            updatedAt = strftime('%s','now') * 1000
        WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId AND msgScope = :msgScope
    """)
    /**
     * unreadCount is assigned as given rather than added to, and no cap applies, while maxSeq
     * still only grows.
     */
    suspend fun applySystemNotifySummary(
        ownerUserId: Long,
        conversationId: String,
        msgScope: Int,
        lastMessageContent: String,
        lastMessageSenderName: String = "",
        lastMessageTime: String,
        lastMessageType: Int,
        seq: Long,
        unreadCount: Int
    )

    /** 标记已读：unreadCount=0，记录 readSeq */
    @Query("""
        UPDATE conversation SET unreadCount = 0, readSeq = :readSeq, updatedAt = strftime('%s','now') * 1000
        WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId AND msgScope = :msgScope
    """)
    /**
     * readSeq is written as given without comparing to the stored value, and unreadCount goes
     * straight to 0.
     */
    suspend fun markRead(ownerUserId: Long, conversationId: String, msgScope: Int, readSeq: Long)

    /**
     * 仅推进会话序号与未读提示，不更新预览摘要。
     */
    @Query("""
        UPDATE conversation SET
            maxSeq = MAX(maxSeq, :seq),
            unreadCount = CASE
                WHEN unreadCount + :incUnread > maxSeq THEN maxSeq
                ELSE unreadCount + :incUnread
            END,
            updatedAt = strftime('%s','now') * 1000
        WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId AND msgScope = :msgScope
    """)
    /**
     * Same seq and capped-unread rule as applyNewMessage, but the preview text, sender, time and
     * type are kept.
     */
    suspend fun bumpLastSeqAndUnread(
        ownerUserId: Long,
        conversationId: String,
        msgScope: Int,
        seq: Long,
        incUnread: Int
    )

    /** 更新草稿 */
    @Query("UPDATE conversation SET draft = :draft, updatedAt = strftime('%s','now') * 1000 WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId AND msgScope = :msgScope")
    suspend fun updateDraft(ownerUserId: Long, conversationId: String, msgScope: Int, draft: String)

    /**
     * Changes list order at once, since observed lists sort pinned rows first.
     */
    @Query("UPDATE conversation SET pinned = :pinned, updatedAt = strftime('%s','now') * 1000 WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId AND msgScope = :msgScope")
    suspend fun updatePinned(ownerUserId: Long, conversationId: String, msgScope: Int, pinned: Boolean)

    /**
     * Stores the flag only; unreadCount keeps counting on new messages.
     */
    @Query("UPDATE conversation SET muted = :muted, updatedAt = strftime('%s','now') * 1000 WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId AND msgScope = :msgScope")
    suspend fun updateMuted(ownerUserId: Long, conversationId: String, msgScope: Int, muted: Boolean)

    /**
     * A null remark is stored as NULL.
     */
    @Query("UPDATE conversation SET remark = :remark, updatedAt = strftime('%s','now') * 1000 WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId AND msgScope = :msgScope")
    suspend fun updateRemark(ownerUserId: Long, conversationId: String, msgScope: Int, remark: String?)

    /** 更新对端头像/昵称 */
    @Query("UPDATE conversation SET nickName = :nickName, avatar = :avatar, updatedAt = strftime('%s','now') * 1000 WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId AND msgScope = :msgScope")
    suspend fun updatePeerProfile(ownerUserId: Long, conversationId: String, msgScope: Int, nickName: String?, avatar: String?)

    /**
     * Unlike the other setters here, this one leaves updatedAt unchanged.
     */
    @Query("UPDATE conversation SET hasAtMe = :hasAtMe WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId AND msgScope = :msgScope")
    suspend fun updateHasAtMe(ownerUserId: Long, conversationId: String, msgScope: Int, hasAtMe: Boolean)

    /** 清空会话的最后一条消息摘要 */
    @Query(
        """UPDATE conversation SET
            lastMessageContent = '',
            lastMessageSenderName = '',
            updatedAt = strftime('%s','now') * 1000
            WHERE ownerUserId = :ownerUserId
              AND conversationId = :conversationId
              AND msgScope = :msgScope"""
    )
    /**
     * Clears only preview text and sender name; lastMessageTime, lastMessageType, maxSeq and
     * unreadCount stay, so list order does not change and no messages are deleted.
     */
    suspend fun clearConversationMessagesSummary(ownerUserId: Long, conversationId: String, msgScope: Int)

    /**
     * Empties the table for every owner.
     */
    @Query("DELETE FROM conversation")
    suspend fun deleteAll()
}
