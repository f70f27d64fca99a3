/*
 * Contract for removing the notifications of one conversation within one message scope.
 */
package com.ixrivel.service.im.api

/**
 * 清除指定会话、指定 scope 的消息通知。
 */
interface ImMessageNotificationDismiss {
    fun dismiss(conversationId: String, msgScope: Int)
}
