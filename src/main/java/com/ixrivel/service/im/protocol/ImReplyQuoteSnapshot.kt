package com.ixrivel.service.im.protocol

/**
 * Reply quote strip.
 */
data class ImReplyQuoteSnapshot(
    val serverMsgId: String,
    val senderName: String,
    val preview: String,
    val revoked: Boolean = false,
    /** Message type; empty when not set. */
    val msgType: String = "",
    val thumbUrl: String = "",
    val mediaUrl: String = "",
)
