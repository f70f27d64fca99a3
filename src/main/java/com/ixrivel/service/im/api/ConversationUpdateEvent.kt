package com.ixrivel.service.im.api

/**
 * 会话变化通知；发送方只填变化了的字段，其余保持默认。
 */
data class ConversationUpdateEvent(
    val conversationId: String,
    val unreadCount: Int? = null,
    val conversationType: Int = 0,
    val msgScope: Int = 0,
    val unreadDelta: Int? = null,
    val lastSeq: Long = 0L,
    val lastMessageContent: String? = null,
    val lastMessageTime: String? = null,
    val messageType: Int = 0,
    val preChatFlag: Int = 0,
)
