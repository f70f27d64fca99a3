package com.ixrivel.feature.im.shared.model

/**
 * 聊天消息“回复”引用摘要。
 */
data class ChatReplyQuote(
    val serverMsgId: String,
    val senderName: String,
    val preview: String,
    val revoked: Boolean = false,
    val msgType: String = "",
    val thumbUrl: String = "",
    val mediaUrl: String = ""
)
