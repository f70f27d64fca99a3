/*
 * Room data access for the friend table, where every query except deleteAll is limited to one
 * owner user id. Reads come back sorted by nickname, either once or as a Flow that emits again
 * when the table changes. replaceAllForOwner swaps an owner's whole list in one transaction, and
 * inserts overwrite rows that have the same key.
 */
package com.ixrivel.service.social.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.ixrivel.service.social.data.entity.FriendEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface FriendDao {
    @Query("SELECT * FROM friend WHERE ownerUserId = :ownerUserId ORDER BY nickname ASC")
    suspend fun getAllByOwner(ownerUserId: Long): List<FriendEntity>

    @Query("SELECT * FROM friend WHERE ownerUserId = :ownerUserId ORDER BY nickname ASC")
    fun observeByOwner(ownerUserId: Long): Flow<List<FriendEntity>>

    /**
     * EXISTS yields 0 or 1, so this is false when the pair has no row.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM friend WHERE ownerUserId = :ownerUserId AND friendUserId = :userId)")
    suspend fun isFriend(ownerUserId: Long, userId: Long): Boolean

    @Query("SELECT * FROM friend WHERE ownerUserId = :ownerUserId AND friendUserId = :userId")
    suspend fun getByUserId(ownerUserId: Long, userId: Long): FriendEntity?

    @Query("DELETE FROM friend WHERE ownerUserId = :ownerUserId")
    suspend fun deleteByOwner(ownerUserId: Long)

    /**
     * Delete and insert run in one transaction, so a failed insert rolls back the delete and the
     * old list stays.
     */
    @Transaction
    suspend fun replaceAllForOwner(ownerUserId: Long, friends: List<FriendEntity>) {
        deleteByOwner(ownerUserId)
        // An empty list just clears the owner's friends and skips insertAll.
        if (friends.isNotEmpty()) {
            insertAll(friends)
        }
    }

    /**
     * REPLACE overwrites any row with the same (ownerUserId, friendUserId) key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<FriendEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: FriendEntity): Long

    @Update
    suspend fun update(item: FriendEntity): Int

    @Delete
    suspend fun delete(item: FriendEntity): Int

    @Query("DELETE FROM friend WHERE ownerUserId = :ownerUserId AND friendUserId = :userId")
    suspend fun deleteByUserId(ownerUserId: Long, userId: Long)

    @Query("DELETE FROM friend")
    suspend fun deleteAll()
}
