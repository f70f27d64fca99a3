/*
 * Room row for one friend of one owner, keyed on both user ids so each pair appears once; syncedAt
 * defaults to the time the object is built.
 */
package com.ixrivel.service.social.data.entity

import androidx.room.Entity

@Entity(tableName = "friend", primaryKeys = ["ownerUserId", "friendUserId"])
data class FriendEntity(
    val ownerUserId: Long,
    val friendUserId: Long,
    val nickname: String? = null,
    val avatar: String? = null,
    val remark: String? = null,
    val isSpirit: Boolean = false,
    val status: Int? = null,
    val createTime: String? = null,
    val updateTime: String? = null,
    val syncedAt: Long = System.currentTimeMillis(),
) {
    // Derived from the owner and friend ids on every access; not part of equals/hashCode.
    val entityId: String
        get() = "friend_${ownerUserId}_$friendUserId"

    /**
     * A trimmed remark wins unless it is blank, then the trimmed nickname, else empty: remark "  "
     * and nickname " Kai " give "Kai".
     */
    fun displayName(): String = remark?.trim().orEmpty().ifBlank { nickname?.trim().orEmpty() }
}
