/*
 * Holds one stored chat message for an owner and conversation, pairing its client ID and optional
 * server ID with sequence, times, status and JSON content.
 */
package com.ixrivel.service.im.data.entity

import com.ixrivel.service.im.protocol.ImMsgStatus
import com.ixrivel.service.im.protocol.ImMsgType

data class ChatMessageEntity(
    val id: String,
    val ownerUserId: Long,
    val conversationId: String,
    val msgScope: Int = 0,
    val clientMsgId: String,
    val serverMsgId: String?,
    val seq: Long,
    val fromUserId: String,
    val msgType: ImMsgType,
    val contentJson: String,
    val sendTime: Long,
    val serverTime: Long,
    val status: ImMsgStatus,
    val isSendByMe: Boolean,
    val extJson: String = "",
    val localHidden: Boolean = false
) {
    /**
     * Derived on each read by prefixing the id, so an id of abc gives msg_abc.
     */
    val entityId: String get() = "msg_$id"
}
