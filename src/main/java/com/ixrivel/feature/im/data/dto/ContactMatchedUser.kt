package com.ixrivel.feature.im.data.dto

/**
 * 通讯录匹配到的用户信息
 */
data class ContactMatchedUser(
    val hash: String? = null,
    val userId: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val friendStatus: String? = null,
    val isSpirit: Boolean = false,
)
