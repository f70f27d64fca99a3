package com.ixrivel.service.im.protocol

/**
 * 群状态取值：
 * - 0 DISSOLVED：已解散
 * - 1 NORMAL：正常
 * - 2 MUTE_ALL：全员禁言
 * - 3 BANNED：被封禁
 */
object ImGroupStatus {
    /**
     * Zero is DISSOLVED, not NORMAL, so a 0 status never means a normal group.
     */
    const val DISSOLVED = 0
    const val NORMAL = 1
    const val MUTE_ALL = 2
    const val BANNED = 3
}
