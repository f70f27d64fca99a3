/*
 * Integer codes for a member's group or conversation state, from NORMAL = 0.
 */
package com.ixrivel.service.im.protocol

/**
 * 用户群成员 / 会话相关状态。
 */
object ImUserGroupStatus {
    const val NORMAL = 0
    const val LEFT = 1
    const val KICKED = 2
    const val BLACKLISTED = 3
}
