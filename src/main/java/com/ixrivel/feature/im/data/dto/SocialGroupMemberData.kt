/*
 * Holds one group member's record as parsed by Gson, accepting alternate JSON keys for the group
 * nickname and remark, and derives display names, role checks, a sort tier and numeric ids from
 * it. Role checks compare roleType against the companion constants.
 */
package com.ixrivel.feature.im.data.dto

import com.google.gson.annotations.SerializedName

data class SocialGroupMemberData(
    val groupId: String? = null,
    val userId: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val remark: String? = null,
    @SerializedName(value = "groupUserNick", alternate = ["group_user_nick", "userGroupNick", "groupNick"])
    val groupUserNick: String? = null,
    @SerializedName(value = "userGroupRemark", alternate = ["user_group_remark", "groupRemark"])
    val userGroupRemark: String? = null,
    val groupNotice: String? = null,
    val roleType: Int = 0,
    val isMuted: Int = 0,
    val muteTime: String? = null,
    val muteEndTime: String? = null,
    val joinType: Int = 0,
    val joinTime: String? = null,
    val quitTime: String? = null,
    val userStatus: Int = 0,
) {
    /**
     * 在群内的对外展示名：规则 remark（群内备注）→ groupUserNick（群内昵称）→ nickname（全局昵称）。
     */
    fun chatDisplayName(): String {
        // Each name is trimmed first, so a value such as "  " is treated as empty and falls
        // through to the next one; if all three are blank, the result is "".
        val r = remark?.trim().orEmpty()
        if (r.isNotEmpty()) return r
        val g = groupUserNick?.trim().orEmpty()
        if (g.isNotEmpty()) return g
        return nickname?.trim().orEmpty()
    }

    fun displayName(): String = chatDisplayName()

    /**
     * Only a userStatus of exactly 0 counts as active.
     */
    fun isActiveMember(): Boolean = userStatus == 0

    fun isOwnerOrAdmin(): Boolean = roleType == ROLE_OWNER || roleType == ROLE_ADMIN

    fun isAdmin(): Boolean = roleType == ROLE_ADMIN

    /** Sort tier: owner, then admins, then the other members. */
    fun memberComparatorTier(): Int = if (roleType == ROLE_OWNER) 0 else if (isAdmin()) 1 else 2

    /**
     * Only the exact value 1 counts, so 2 returns false.
     */
    fun isPartialMuted(): Boolean = isMuted == 1

    /** 去空白后的群 id 数值；为空或无法解析时为 0 */
    fun resolvedGroupIdLong(): Long = groupId?.trim()?.toLongOrNull() ?: 0L

    /** 去空白后的用户 id；为空时为空字符串 */
    fun resolvedUserId(): String = userId?.trim().orEmpty()

    /**
     * A non-numeric id such as "u12" yields 0, the same as a blank id.
     */
    fun resolvedUserIdLong(): Long = resolvedUserId().toLongOrNull() ?: 0L

    /**
     * Any other roleType, including the default 0, gets tier 2 and fails both role checks.
     */
    companion object {
        const val ROLE_OWNER: Int = 1
        const val ROLE_ADMIN: Int = 2
    }
}
