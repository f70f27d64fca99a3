/*
 * Keeps records of seq ranges, each with retryCount, status and updatedAt, in im_seq_gap, per
 * ownerUserId, conversationId and msgScope. Status 0 is the default filter for the pending
 * queries, and updateGap rewrites a record's range, retries and status by id.
 */
package com.ixrivel.service.im.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ixrivel.service.im.data.entity.ImSeqGapEntity

@Dao
interface ImSeqGapDao {
    /**
     * Oldest updatedAt first, so records untouched longest come first; at most 200 by default.
     */
    @Query("SELECT * FROM im_seq_gap WHERE ownerUserId = :ownerUserId AND status = :status ORDER BY updatedAt ASC LIMIT :limit")
    suspend fun getPendingGaps(ownerUserId: Long, status: Int = 0, limit: Int = 200): List<ImSeqGapEntity>

    /**
     * Returns every matching record for one conversation, with no order or limit.
     */
    @Query("SELECT * FROM im_seq_gap WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId AND msgScope = :msgScope AND status = :status")
    suspend fun getPendingGapsForConversation(ownerUserId: Long, conversationId: String, msgScope: Int, status: Int = 0): List<ImSeqGapEntity>

    @Query("SELECT COUNT(*) FROM im_seq_gap WHERE ownerUserId = :ownerUserId AND status = :status")
    suspend fun countPending(ownerUserId: Long, status: Int = 0): Int

    /**
     * Uses Room's default ABORT strategy, so a constraint conflict throws instead of returning -1
     * as insertIgnore does.
     */
    @Insert
    suspend fun insert(hash: ImSeqGapEntity): Long

    @Insert
    suspend fun insertAll(hash: List<ImSeqGapEntity>): List<Long>

    /** 插入洞记录（冲突时忽略）。返回新行 ID，冲突时返回 -1。 */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIgnore(entity: ImSeqGapEntity): Long

    /**
     * Overwrites the row matched by primary key; updatedAt changes only if the entity carries a
     * new value.
     */
    @Update
    suspend fun update(hash: ImSeqGapEntity): Int

    /** 更新洞区间。 */
    @Query("UPDATE im_seq_gap SET fromSeq = :fromSeq, toSeq = :toSeq, retryCount = :retryCount, status = :status, updatedAt = :updatedAt WHERE id = :id")
    suspend fun updateGap(id: Long, fromSeq: Long, toSeq: Long, retryCount: Int, status: Int, updatedAt: Long = System.currentTimeMillis())

    @Delete
    suspend fun delete(hash: ImSeqGapEntity): Int

    @Query("DELETE FROM im_seq_gap WHERE id = :id")
    suspend fun deleteById(id: Long)

    /**
     * Removes all records of one conversation whatever their status.
     */
    @Query("DELETE FROM im_seq_gap WHERE ownerUserId = :ownerUserId AND conversationId = :conversationId AND msgScope = :msgScope")
    suspend fun deleteByConversation(ownerUserId: Long, conversationId: String, msgScope: Int)

    @Query("DELETE FROM im_seq_gap WHERE ownerUserId = :ownerUserId")
    suspend fun deleteByOwner(ownerUserId: Long)
}
