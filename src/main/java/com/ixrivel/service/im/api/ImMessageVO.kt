package com.ixrivel.service.im.api

import com.ixrivel.service.im.protocol.ImMsgStatus
import com.ixrivel.service.im.protocol.ImMsgType

/**
 * IM 消息展示模型（由 ChatMessageEntity 经 ImMappers.toVO 得到）。
 */
data class ImMessageVO(
        val id: String,
        val conversationId: String,
        val clientMsgId: String,
        val serverMsgId: String,
        val seq: Long,
        val fromUserId: String,
        val msgType: ImMsgType,
        val contentJson: String,
        val sendTime: Long,
        val serverTime: Long,
        val status: ImMsgStatus,
        val isSendByMe: Boolean,
        val extJson: String = "",
)
