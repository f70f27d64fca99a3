/*
 * Models each kind of message the client can receive over the IM connection as one immutable data
 * class, so a consumer can `when` over ImInboundEvent and the compiler flags any case it leaves
 * out. The cases cover session control (login, heartbeat, reconnect, kick), chat traffic (acks,
 * new and offline messages, revokes, read receipts, conversation and group changes) and call
 * signalling keyed by roomId. Defaults let a producer omit fields, so an empty string, zero or
 * null stands in for an absent value.
 */
package com.ixrivel.service.im.protocol

import com.google.gson.JsonElement
import com.ixrivel.service.im.remote.dto.ImConversationItemDto

sealed class ImInboundEvent {
    /**
     * conversationList defaults to empty, so a handler can iterate it without a null check when no
     * list is supplied.
     */
    data class LoginResp(
        val connectionId: String,
        val heartbeatIntervalSeconds: Long,
        val conversationList: List<ImConversationItemDto> = emptyList(),
    ) : ImInboundEvent()

    /**
     * Both fields are nullable, so a login failure may carry neither a code nor a message.
     */
    data class LoginFail(
        val code: Int?,
        val message: String?,
    ) : ImInboundEvent()

    data class Pong(
        val ts: Long,
    ) : ImInboundEvent()

    data class ReconnectResp(
        val success: Boolean,
        val connectionId: String,
        val heartbeatIntervalSeconds: Long,
    ) : ImInboundEvent()

    /**
     * userId and clientType default to 0, so a handler cannot tell zero from a value that was
     * never set.
     */
    data class SessionKicked(
        val message: String,
        val userId: Long = 0L,
        val clientType: Int = 0,
    ) : ImInboundEvent()

    /**
     * Only clientMsgId, serverMsgId and seq are required. An omitted value in any other field
     * reads as empty, zero or TEXT, the same as a real empty or zero value.
     */
    data class MessageAck(
        val clientMsgId: String,
        val serverMsgId: String,
        val seq: Long,
        val conversationId: String = "",
        val fromUserId: String = "",
        val toUserId: String = "",
        val content: String = "",
        val msgType: ImMsgType = ImMsgType.TEXT,
        val sendTime: Long = 0L,
        val msgScope: Int = 0,
    ) : ImInboundEvent()

    data class MessageSendFailed(
        val message: String,
        val conversationId: String = "",
        val clientMsgId: String = "",
        val code: Int = 0,
    ) : ImInboundEvent()

    /**
     * content stays a nullable, unparsed JsonElement, so readers must interpret it by msgType and
     * handle null.
     */
    data class MessageNew(
        val serverMsgId: String,
        val seq: Long,
        val conversationId: String,
        val fromUserId: String,
        val msgType: ImMsgType,
        val content: JsonElement?,
        val sendTime: Long,
        val msgScope: Int = 0,
        val labelId: String = "",
        val senderNick: String? = null,
        val senderAvatar: String? = null,
    ) : ImInboundEvent()

    /**
     * sendTime and lastMsgTime have no defaults, so every instance must supply both.
     */
    data class SystemNotifyPush(
        val serverMsgId: String,
        val seq: Long,
        val conversationId: String,
        val toUserId: Long,
        val title: String,
        val content: String = "",
        val templateCode: String = "",
        val actionType: Int = 0,
        val actionUrl: String = "",
        val unreadCount: Int = 0,
        val sendTime: Long,
        val lastMsgTime: Long,
        val senderNick: String? = null,
        val senderAvatar: String? = null,
    ) : ImInboundEvent()

    data class Revoke(
        val serverMsgId: String,
        val conversationId: String,
        val revokeTime: Long = 0L,
        val operatorId: Long = 0L,
        val operatorNickname: String = "",
        val originalSenderId: Long = 0L,
        val originalSenderNickname: String = "",
        val recallType: String = "",
        val noticeTemplate: String = "",
    ) : ImInboundEvent()

    /**
     * msgId here is a Long, while Revoke and MessageNew carry serverMsgId as a String, so matching
     * them needs a conversion.
     */
    data class RevokeResp(
        val msgId: Long,
        val success: Boolean,
        val message: String = "",
    ) : ImInboundEvent()

    data class DeliverAckResp(
        val msgId: Long,
        val success: Boolean,
    ) : ImInboundEvent()

    /**
     * patch is a nullable JsonElement holding the changed conversation fields.
     */
    data class ConversationUpdated(
        val conversationId: String,
        val patch: JsonElement?,
    ) : ImInboundEvent()

    /**
     * conversationType defaults to 1, and groupName and groupAvatar are null when not supplied.
     */
    data class GroupProfileUpdated(
        val groupId: Long,
        val conversationId: String,
        val conversationType: Int = 1,
        val groupName: String? = null,
        val groupAvatar: String? = null,
        val msgScope: Int = 0,
        val updateTime: Long = 0L,
    ) : ImInboundEvent()

    /**
     * Reuses MessageNew, so each offline item has the same fields as a live message.
     */
    data class OfflineMessages(
        val messages: List<MessageNew>,
    ) : ImInboundEvent()

    data class ReceiptRead(
        val conversationId: String,
        val readSeq: Long,
    ) : ImInboundEvent()

    data class CallInvite(
        val roomId: String,
        val fromUserId: Long,
        val toUserId: Long,
        val mediaType: String,
        val sdp: String,
        val sdpType: String,
    ) : ImInboundEvent()

    data class CallRinging(
        val roomId: String,
        val calleeId: Long = 0L,
        val mediaType: String = "",
    ) : ImInboundEvent()

    data class CallAnswered(
        val roomId: String,
    ) : ImInboundEvent()

    data class CallAnswerSdp(
        val roomId: String,
        val sdp: String,
        val sdpType: String,
    ) : ImInboundEvent()

    data class CallOfferSdp(
        val roomId: String,
        val sdp: String,
        val sdpType: String,
    ) : ImInboundEvent()

    /**
     * sdpMid and sdpMLineIndex are the WebRTC fields that locate the candidate's media section.
     */
    data class CallIceCandidate(
        val roomId: String,
        val candidate: String,
        val sdpMid: String,
        val sdpMLineIndex: Int,
    ) : ImInboundEvent()

    data class CallEnded(
        val roomId: String,
        val endReason: String,
    ) : ImInboundEvent()

    data class CallBusy(
        val roomId: String,
        val reason: String = "",
    ) : ImInboundEvent()

    data class CallRejected(
        val roomId: String,
    ) : ImInboundEvent()

    /**
     * cameraEnabled is null when the update does not state the camera state.
     */
    data class CallMediaUpdate(
        val roomId: String,
        val action: String,
        val cameraEnabled: Boolean? = null,
    ) : ImInboundEvent()

    data class CallTimeout(
        val roomId: String,
    ) : ImInboundEvent()

    data class CallResponse(
        val success: Boolean,
        val message: String,
        val roomId: String = "",
    ) : ImInboundEvent()

    data class Unknown(
        val raw: String,
        val reason: String?,
    ) : ImInboundEvent()
}
