package com.ixrivel.feature.im.data.dto

/**
 * 关注/好友数据
 */
data class SocialFriendData(
    /** 记录ID */
    val id: Long? = null,
    /** 我的用户ID */
    val userId: Long? = null,
    /** 好友用户ID */
    val friendUserId: Long? = null,
    /** 好友昵称 */
    val nickname: String? = null,
    /** 好友头像 */
    val avatar: String? = null,
    /** 备注 */
    val remark: String? = null,
    val isSpirit: Boolean = false,
    /** 状态 */
    val status: Int? = null,
    /** 创建时间 */
    val createTime: String? = null,
    /** 更新时间 */
    val updateTime: String? = null
)
