/*
 * Carries one message's data for a notification: conversation and scope, sender, preview, title
 * and mute flag. Sequence, time, avatar and type default to zero or empty.
 */
package com.ixrivel.service.im.api

data class ImMessageNotificationEvent(
    val conversationId: String,
    val msgScope: Int,
    val conversationType: Int,
    val preview: String,
    val senderUserId: Long,
    val senderDisplayName: String,
    val conversationTitle: String,
    val isMuted: Boolean,
    val serverMsgId: String,
    /** 会话内消息序号 */
    val seq: Long = 0L,
    /** 消息时间（毫秒） */
    val messageTimeMillis: Long = 0L,
    /** 会话展示用头像，默认空串 */
    val peerAvatar: String = "",
    /** 会话最后一条消息的类型 */
    val lastMessageType: Int = 0,
)
