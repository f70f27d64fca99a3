/*
 * Stores and queries chat messages in the chat_message table; most methods are scoped by
 * ownerUserId, conversationId and msgScope, and the rest look rows up by id, serverMsgId or
 * clientMsgId. Outgoing messages change through status writes: updateStatusByClientMsgId and
 * applyAck write back by clientMsgId, markReadUntilSeq moves the user's own delivered messages to
 * READ, and the revoke methods match either message id. Listing queries share two ORDER BY strings
 * so rows with equal seq still come back in a fixed order. The seq helpers report which seq values
 * are stored, the highest one, and whether rows exist past a point; getMaxConversationSeq reads
 * the separate conversation_seqs table.
 */
package com.ixrivel.service.im.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.ixrivel.service.im.data.entity.ChatMessageEntity
import com.ixrivel.service.im.protocol.ImMsgStatus
import kotlinx.coroutines.flow.Flow

/**
 * Oldest-first order: seq decides, then sendTime, then clientMsgId, so two rows with the same seq
 * always sort the same way between runs.
 */
private const val CHAT_MESSAGE_ORDER_ASC = "seq ASC, sendTime ASC, clientMsgId ASC"

/**
 * Exact reverse of the ascending order, so newest-first pages and oldest-first lists agree on how
 * ties are broken.
 */
private const val CHAT_MESSAGE_ORDER_DESC = "seq DESC, sendTime DESC, clientMsgId DESC"

/**
 * The status literals in these queries ('SYNCED', 'PENDING' and so on) are compared as text, so
 * they must match how ImMsgStatus values are written to the status column.
 */
@Dao
interface ChatMessageDao {
    /**
     * With IGNORE, a row whose key or unique columns already exist is left untouched and Room
     * returns -1 instead of the new rowId.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(hash: ChatMessageEntity): Long

    /**
     * Returns one rowId per input entity in the same order, with -1 at each position whose row was
     * skipped on conflict.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(hash: List<ChatMessageEntity>): List<Long>

    /**
     * Matches the stored row by primary key and overwrites all its columns; returns the number of
     * rows changed, 0 when no row has that key.
     */
    @Update
    suspend fun update(hash: ChatMessageEntity): Int

    /**
     * Deletes by primary key and returns the number of rows removed, 0 when the row is already
     * gone.
     */
    @Delete
    suspend fun delete(hash: ChatMessageEntity): Int

    /**
     * The id here is the String primary key, not serverMsgId or clientMsgId.
     */
    @Query("DELETE FROM chat_message WHERE id = :id")
    suspend fun deleteById(id: String)

    /**
     * Newest-first paging by offset: limit 20 with offset 0 gives the 20 newest rows, offset 20
     * the next 20; rows inserted between calls shift the pages.
     */
    @Query("SELECT * FROM chat_message WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId AND msgScope = :msgScope ORDER BY $CHAT_MESSAGE_ORDER_DESC LIMIT :limit OFFSET :offset")
    suspend fun queryByConversation(
        ownerUserId: Long,
        conversationId: String,
        msgScope: Int,
        limit: Int,
        offset: Int
    ): List<ChatMessageEntity>

    /**
     * Loads the whole conversation oldest first with no limit, so its size grows with the history.
     */
    @Query("SELECT * FROM chat_message WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId AND msgScope = :msgScope ORDER BY $CHAT_MESSAGE_ORDER_ASC")
    suspend fun getAllByConversation(ownerUserId: Long, conversationId: String, msgScope: Int): List<ChatMessageEntity>

    /**
     * Room re-runs this query and emits a fresh list whenever chat_message changes, newest first.
     */
    @Query("SELECT * FROM chat_message WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId AND msgScope = :msgScope ORDER BY $CHAT_MESSAGE_ORDER_DESC")
    fun observeByConversation(ownerUserId: Long, conversationId: String, msgScope: Int): Flow<List<ChatMessageEntity>>

    /**
     * Same live query capped to the newest limit rows, so a list view only ever holds that many.
     */
    @Query("SELECT * FROM chat_message WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId AND msgScope = :msgScope ORDER BY $CHAT_MESSAGE_ORDER_DESC LIMIT :limit")
    fun observeRecentByConversation(
        ownerUserId: Long,
        conversationId: String,
        msgScope: Int,
        limit: Int
    ): Flow<List<ChatMessageEntity>>

    /**
     * Emits rows with seq at or above minSeq, newest first and capped at limit; with minSeq 100
     * and limit 50, a conversation reaching seq 180 emits only seqs 131 to 180.
     */
    @Query("SELECT * FROM chat_message WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId AND msgScope = :msgScope AND seq >= :minSeq ORDER BY $CHAT_MESSAGE_ORDER_DESC LIMIT :limit")
    fun observeFromMinSeq(
        ownerUserId: Long,
        conversationId: String,
        msgScope: Int,
        minSeq: Long,
        limit: Int
    ): Flow<List<ChatMessageEntity>>

    /**
     * Backward paging by seq: pass the smallest seq already shown, and strictly smaller seqs come
     * back newest first; with equal seq the order is not fixed, since only seq is sorted.
     */
    @Query("SELECT * FROM chat_message WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId AND msgScope = :msgScope AND seq < :beforeSeq ORDER BY seq DESC LIMIT :limit")
    suspend fun queryOlderThanSeq(
        ownerUserId: Long,
        conversationId: String,
        msgScope: Int,
        beforeSeq: Long,
        limit: Int
    ): List<ChatMessageEntity>

    /**
     * Counts every row of the conversation whatever its status or seq.
     */
    @Query("SELECT COUNT(*) FROM chat_message WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId AND msgScope = :msgScope")
    suspend fun countByConversation(ownerUserId: Long, conversationId: String, msgScope: Int): Int

    /**
     * Returns a single row; if several rows share the seq, Room gives the first the database
     * yields.
     */
    @Query("SELECT * FROM chat_message WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId AND msgScope = :msgScope AND seq = :seq")
    suspend fun getBySeq(ownerUserId: Long, conversationId: String, msgScope: Int, seq: Long): ChatMessageEntity?

    @Query("UPDATE chat_message SET status = :status WHERE clientMsgId = :clientMsgId")
    suspend fun updateStatusByClientMsgId(clientMsgId: String, status: ImMsgStatus)

    /**
     * Replaces the whole contentJson of every row with that clientMsgId, whatever its owner or
     * conversation.
     */
    @Query("UPDATE chat_message SET contentJson = :contentJson WHERE clientMsgId = :clientMsgId")
    suspend fun updateContentJsonByClientMsgId(clientMsgId: String, contentJson: String)

    /** 服务端 ACK：按 clientMsgId 回写 serverMsgId、seq、状态与时间 */
    @Query(
        "UPDATE chat_message SET serverMsgId = :serverMsgId, seq = :seq, status = :status, " +
        "serverTime = :serverTime, sendTime = :sendTime WHERE clientMsgId = :clientMsgId"
    )
    /**
     * The new seq moves the row within every seq-ordered query above; if no row has the
     * clientMsgId, nothing changes and no error is raised.
     */
    suspend fun applyAck(
        clientMsgId: String,
        serverMsgId: String,
        seq: Long,
        status: ImMsgStatus,
        serverTime: Long,
        sendTime: Long
    )

    /**
     * Only the user's own rows (isMine = 1) in SYNCED, SENT or DELIVERED with seq at most readSeq
     * become READ; with readSeq 30, an own SENT row at seq 28 changes, one at seq 31 stays, and
     * PENDING or already READ rows are never touched.
     */
    @Transaction
    @Query(
        "UPDATE chat_message SET status = :status " +
        "WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId AND msgScope = :msgScope " +
        "AND status IN ('SYNCED', 'SENT', 'DELIVERED') " +
        "AND isMine = 1 AND seq <= :readSeq"
    )
    suspend fun markReadUntilSeq(
        ownerUserId: Long,
        conversationId: String,
        msgScope: Int,
        readSeq: Long,
        status: ImMsgStatus = ImMsgStatus.READ
    )

    /**
     * Looks up by the String primary key; null when absent.
     */
    @Query("SELECT * FROM chat_message WHERE id = :id")
    suspend fun getMessageById(id: String): ChatMessageEntity?

    @Query("SELECT * FROM chat_message WHERE id IN (:ids)")
    suspend fun getMessagesByIds(ids: List<String>): List<ChatMessageEntity>

    /**
     * Returns only the rows found, in no set order, so callers must match results back by
     * serverMsgId.
     */
    @Query("SELECT * FROM chat_message WHERE serverMsgId IN (:serverIds)")
    suspend fun getMessagesByServerIds(serverIds: List<String>): List<ChatMessageEntity>

    /**
     * LIMIT 1 picks one row if the serverMsgId appears more than once.
     */
    @Query("SELECT * FROM chat_message WHERE serverMsgId = :serverMsgId LIMIT 1")
    suspend fun getByServerMsgId(serverMsgId: String): ChatMessageEntity?

    @Query("SELECT * FROM chat_message WHERE clientMsgId = :clientMsgId LIMIT 1")
    suspend fun getByClientMsgId(clientMsgId: String): ChatMessageEntity?

    @Query("DELETE FROM chat_message WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId AND msgScope = :msgScope")
    suspend fun deleteByConversation(ownerUserId: Long, conversationId: String, msgScope: Int)

    @Query("DELETE FROM chat_message WHERE ownerUserId = :ownerUserId")
    suspend fun deleteByOwner(ownerUserId: Long)

    @Query("DELETE FROM chat_message")
    suspend fun deleteAll()

    /** 是否存在 seq 大于指定值的消息 */
    @Query("SELECT EXISTS(SELECT 1 FROM chat_message WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId AND msgScope = :msgScope AND seq > :afterSeq)")
    suspend fun hasMessageAfterSeq(ownerUserId: Long, conversationId: String, msgScope: Int, afterSeq: Long): Boolean

    /**
     * 是否已有同 seq 且状态为 SYNCED 的落库消息。
     */
    @Query("SELECT EXISTS(SELECT 1 FROM chat_message WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId AND msgScope = :msgScope AND seq = :seq AND seqKey = :seqKey AND status = 'SYNCED')")
    suspend fun hasMessageAtSeqExact(ownerUserId: Long, conversationId: String, msgScope: Int, seq: Long, seqKey: String): Boolean

    /**
     * 是否已有 seq <= 指定值的消息。
     */
    @Query("SELECT EXISTS(SELECT 1 FROM chat_message WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId AND msgScope = :msgScope AND seq > 0 AND seq <= :seq)")
    suspend fun hasMessageAtOrBeforeSeq(ownerUserId: Long, conversationId: String, msgScope: Int, seq: Long): Boolean

    /**
     * The key is tried against both serverMsgId and clientMsgId, so one call works whether or not
     * the message was acknowledged; extJson is replaced whole, and the return is the number of
     * rows changed, 0 when the key matches nothing.
     */
    @Query("""
        UPDATE chat_message SET
            extJson = :extJson,
            status = :status
        WHERE serverMsgId = :key OR clientMsgId = :key
    """)
    suspend fun markRevokedWithMeta(key: String, extJson: String, status: ImMsgStatus = ImMsgStatus.REVOKED): Int

    /**
     * Only sets the flag; none of the queries in this DAO filter on localHidden, so the row still
     * comes back from them.
     */
    @Query("UPDATE chat_message SET localHidden = 1 WHERE id = :id")
    suspend fun markLocalHidden(id: String): Int

    /**
     * Like markRevokedWithMeta but changes status only and leaves extJson as it was.
     */
    @Query("UPDATE chat_message SET status = :status WHERE serverMsgId = :key OR clientMsgId = :key")
    suspend fun markRevokedByKey(key: String, status: ImMsgStatus = ImMsgStatus.REVOKED)

    /**
     * 查询会话中最新消息（seq 最大）。
     */
    @Query("SELECT * FROM chat_message WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId AND msgScope = :msgScope ORDER BY seq DESC LIMIT 1")
    suspend fun getLatestMessage(ownerUserId: Long, conversationId: String, msgScope: Int): ChatMessageEntity?

    /** 查询会话中指定区间内已有的 seq 列表 */
    @Query("""
        SELECT DISTINCT seq FROM chat_message
        WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId AND msgScope = :msgScope
          AND seq > :fromSeq AND seq <= :toSeq
        ORDER BY seq ASC
    """)
    /**
     * The range is open at fromSeq and closed at toSeq, and DISTINCT folds repeats: with fromSeq
     * 10, toSeq 15 and stored seqs 11, 11, 13, 15 the result is [11, 13, 15], so 12 and 14 are the
     * ones not stored.
     */
    suspend fun getConversationSeqsInRange(
        ownerUserId: Long, conversationId: String, msgScope: Int,
        fromSeq: Long, toSeq: Long
    ): List<Long>

    /** 查询会话中 seq 大于指定值的消息数量 */
    @Query("SELECT COUNT(*) FROM chat_message WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId AND msgScope = :msgScope AND seq > :afterSeq")
    suspend fun countAfterSeq(ownerUserId: Long, conversationId: String, msgScope: Int, afterSeq: Long): Int

    /** 获取会话中己方最新 N 条消息 */
    @Query("SELECT * FROM chat_message WHERE ownerUserId=:ownerUserId AND conversationId=:conversationId AND msgScope=:msgScope AND isMine=1 AND status IN ('SENT','DELIVERED') ORDER BY seq DESC LIMIT :limit")
    suspend fun getRecentSelfMessages(ownerUserId: Long, conversationId: String, msgScope: Int, limit: Int = 40): List<ChatMessageEntity>

    /** 会话中最新一条己方待发/违规消息 */
    @Query("SELECT * FROM chat_message WHERE ownerUserId=:ownerUserId AND conversationId=:conversationId AND msgScope=:msgScope AND isMine=1 AND status IN ('PENDING','VIOLATION') ORDER BY seq DESC LIMIT 1")
    suspend fun getLatestPendingOutboundByConversation(ownerUserId: Long, conversationId: String, msgScope: Int): ChatMessageEntity?

    /** 会话中最初一条待发消息（按 id ASC） */
    @Query("SELECT * FROM chat_message WHERE ownerUserId=:ownerUserId AND conversationId=:conversationId AND msgScope=:msgScope AND isMine=1 AND status='PENDING' ORDER BY id ASC LIMIT 1")
    suspend fun getOldestPendingOutboundByConversation(ownerUserId: Long, conversationId: String, msgScope: Int): ChatMessageEntity?

    /** 当前用户所有待发/违规消息 */
    @Query("SELECT * FROM chat_message WHERE ownerUserId=:ownerUserId AND isMine=1 AND status IN ('PENDING','VIOLATION') ORDER BY id ASC LIMIT :limit")
    suspend fun getPendingOutbound(ownerUserId: Long, limit: Int = 50): List<ChatMessageEntity>

    /** 会话内待发/违规消息 */
    @Query("SELECT * FROM chat_message WHERE ownerUserId=:ownerUserId AND conversationId=:conversationId AND msgScope=:msgScope AND isMine=1 AND status IN ('PENDING','VIOLATION') ORDER BY seq ASC, sendTime ASC LIMIT :limit")
    suspend fun getPendingOutboundInConversation(
        ownerUserId: Long,
        conversationId: String,
        msgScope: Int,
        limit: Int = 30
    ): List<ChatMessageEntity>

    /** 最近待发消息（新→旧） */
    @Query("SELECT * FROM chat_message WHERE ownerUserId=:ownerUserId AND isMine=1 AND status IN ('PENDING','VIOLATION') ORDER BY id DESC LIMIT :limit")
    suspend fun getRecentPendingOutbound(ownerUserId: Long, limit: Int): List<ChatMessageEntity>

    /** 会话中最老一条本地已落库消息。 */
    @Query(
        "SELECT * FROM chat_message " +
        "WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId AND msgScope = :msgScope " +
        "AND seq > 0 " +
        "ORDER BY seq ASC, sendTime ASC, clientMsgId ASC LIMIT 1"
    )
    /**
     * Rows with seq zero or below are left out, and ties on seq fall back to sendTime then
     * clientMsgId as in the ascending order.
     */
    suspend fun getOldestSyncedMessage(ownerUserId: Long, conversationId: String, msgScope: Int): ChatMessageEntity?

    /** 会话当前 MAX(seq)。 */
    @Query(
        "SELECT COALESCE(MAX(seq), 0) FROM chat_message " +
        "WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId AND msgScope = :msgScope AND seq > 0"
    )
    /**
     * COALESCE turns an empty match into 0, so 0 means no row with a positive seq exists.
     */
    suspend fun getMaxSeq(ownerUserId: Long, conversationId: String, msgScope: Int): Long

    /** 按 conversation_seqs 查询不超过 maxConversationSeq 的最大 seq。 */
    @Query(
        "SELECT COALESCE(MAX(max_seq), 0) FROM conversation_seqs " +
        "WHERE ownerUserId = :ownerUserId AND conversation_id = :conversationId AND msg_scope = :msgScope " +
        "AND max_seq > 0 AND max_seq <= :maxConversationSeq"
    )
    /**
     * Reads the conversation_seqs table with its snake_case columns and returns the largest
     * max_seq in the range above 0 up to maxConversationSeq; with stored 5, 12 and 20 and a cap of
     * 15 the result is 12, and 0 when nothing fits.
     */
    suspend fun getMaxConversationSeq(
        ownerUserId: Long,
        conversationId: String,
        msgScope: Int,
        maxConversationSeq: Long
    ): Long
}
