/*
 * Caches, per group id, a map from user-id strings to nicknames, kept only for the user currently
 * signed in. Both writes and lookups first compare CurrentUserHolder's user id with the stored
 * owner and clear every group when it differs. Lookups also discard entries older than five
 * minutes, then read the nickname from the map.
 */
package com.ixrivel.service.im.api

import app.util3.CurrentUserHolder
import java.util.concurrent.ConcurrentHashMap

/**
 * 群成员展示名进程内缓存：按群缓存 userId → 昵称，超过 [TTL_MS] 失效，登录用户变化时整体清空。
 */
object ImGroupMemberDisplayNameCache {

    /**
     * Five minutes is 5 × 60 × 1000 = 300000 ms; an entry exactly this old still counts as valid,
     * because the check uses a strict greater-than.
     */
    private const val TTL_MS = 5 * 60 * 1000L

    data class Entry(
        val nickByUserId: Map<String, String>,
        val cachedAt: Long,
    )

    private val byGroupId = ConcurrentHashMap<Long, Entry>()

    @Volatile
    private var ownerUserId: Long = 0L

    /** 清空全部缓存并重置所属用户 */
    fun invalidateAll() {
        byGroupId.clear()
        ownerUserId = 0L
    }

    fun invalidateGroup(groupId: Long) {
        if (groupId <= 0L) return
        byGroupId.remove(groupId)
    }

    fun putGroupMembers(groupId: Long, nickByUserId: Map<String, String>) {
        invalidateIfUserChanged(CurrentUserHolder.getUserId())
        // Empty maps and non-positive ids are not stored, so any earlier entry for that group is
        // kept.
        if (groupId <= 0L || nickByUserId.isEmpty()) return
        byGroupId[groupId] = Entry(nickByUserId, System.currentTimeMillis())
    }

    /**
     * @return 缓存有效且找到 [userId] 的非空昵称时返回去除首尾空白后的昵称，否则 null。
     */
    fun resolveDisplayName(groupId: Long, userId: Long): String? {
        if (groupId <= 0L || userId <= 0L) return null
        invalidateIfUserChanged(CurrentUserHolder.getUserId())
        val entry = byGroupId[groupId] ?: return null
        // An expired entry is removed during this read and treated as a miss.
        if (System.currentTimeMillis() - entry.cachedAt > TTL_MS) {
            byGroupId.remove(groupId)
            return null
        }
        return resolveFromMap(entry.nickByUserId, userId)
    }

    private fun invalidateIfUserChanged(currentOwnerUserId: Long) {
        if (ownerUserId != currentOwnerUserId) {
            ownerUserId = currentOwnerUserId
            byGroupId.clear()
        }
    }

    private fun resolveFromMap(nickByUserId: Map<String, String>, userId: Long): String? {
        nickByUserId[userId.toString()]?.let { direct ->
            val t = direct.trim()
            if (t.isNotEmpty()) return t
        }
        // 键的写法可能与 userId.toString() 不同，按解析后的数值再匹配一次
        val byCaseInsensitiveKey = nickByUserId.entries.find { (k, v) ->
            val id = k.toLongOrNull()
            id != null && id == userId && v.trim().isNotEmpty()
        }
        return byCaseInsensitiveKey?.value?.trim()
    }
}
