/*
 * Blacklist record whose numeric status drives isActive; status defaults to STATUS_REMOVED, so a
 * record without status reads inactive.
 */
package com.ixrivel.feature.im.data.dto

/**
 * 黑名单数据
 */
data class SocialBlacklistData(
    /** 记录ID */
    val id: Long = 0,
    /** 被拉黑用户ID */
    val blackUserId: Long = 0,
    /** 被拉黑用户昵称 */
    val nickname: String? = null,
    /** 被拉黑用户头像 */
    val avatar: String? = null,
    /** 状态：1-有效 0-已移除 */
    val status: Int = STATUS_REMOVED,
    /** 创建时间 */
    val createTime: String? = null,
    /** 更新时间 */
    val updateTime: String? = null
) {
    companion object {
        const val STATUS_ACTIVE = 1
        const val STATUS_REMOVED = 0
    }
    
    /**
     * A null nickname yields an empty string, and " Bo " becomes "Bo".
     */
    fun displayNickname(): String = nickname?.trim().orEmpty()
    
    val isActive: Boolean get() = status == STATUS_ACTIVE
}
