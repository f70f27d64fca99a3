package com.ixrivel.service.im.remote.dto

import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * 会话中的单条消息记录。
 *
 * 部分字段通过 `alternate` 兼容多种字段名，数值字段通过宽松的适配器解析。
 */
data class ImConversationRecordDto(
    @JsonAdapter(FlexibleLongAdapter::class)
    @SerializedName(value = "messageId", alternate = ["msgId", "serverMsgId", "id"])
    val messageId: Long? = null,
    @JsonAdapter(FlexibleLongAdapter::class)
    val seq: Long? = null,
    @JsonAdapter(FlexibleLongAdapter::class)
    @SerializedName(value = "conversationSeq", alternate = ["conversation_seq"])
    val conversationSeq: Long? = null,
    @JsonAdapter(FlexibleLongAdapter::class)
    @SerializedName(value = "senderId", alternate = ["fromUserId", "userId"])
    val senderId: Long? = null,
    @SerializedName(value = "senderNickName", alternate = ["senderNick", "senderNickname", "nickName", "nickname"])
    val senderNickName: String? = null,
    val senderAvatar: String? = null,
    @JsonAdapter(FlexibleLongAdapter::class)
    @SerializedName(value = "receiverId", alternate = ["toUserId"])
    val receiverId: Long? = null,
    @JsonAdapter(FlexibleLongAdapter::class)
    val groupId: Long? = null,
    @SerializedName(value = "messageContent", alternate = ["content"])
    val messageContent: String? = null,
    @JsonAdapter(FlexibleIntAdapter::class)
    @SerializedName(value = "messageType", alternate = ["msgType"])
    val messageType: Int? = null,
    val conversationId: String? = null,
    val sendTime: String? = null,
    val receiveTime: String? = null,
    @JsonAdapter(FlexibleIntAdapter::class)
    val deliveryStatus: Int? = null,
    @JsonAdapter(FlexibleIntAdapter::class)
    val msgScope: Int? = null,
    @JsonAdapter(FlexibleIntAdapter::class)
    val messageStatus: Int? = null,
    @JsonAdapter(FlexibleNullableLongAdapter::class)
    val revokeTime: Long? = null,
    @JsonAdapter(FlexibleNullableLongAdapter::class)
    @SerializedName("revokeOperatorId")
    val revokeOperatorId: Long? = null,
    @JsonAdapter(FlexibleNullableIntAdapter::class)
    @SerializedName("revokeType")
    val revokeType: Int? = null,
    @SerializedName("revokeOperatorNickname")
    val revokeOperatorNickname: String? = null,
    @SerializedName("revokeSenderNickname")
    val revokeSenderNickname: String? = null,
    @SerializedName(value = "extra", alternate = ["messageExtra"])
    val extra: JsonElement? = null,
    val mentions: JsonElement? = null,
    @JsonAdapter(FlexibleLongAdapter::class)
    @SerializedName("quoteMessageId")
    val quoteMessageId: Long? = null,
    @JsonAdapter(FlexibleIntAdapter::class)
    val quoteStatus: Int? = null,
    @JsonAdapter(FlexibleLongAdapter::class)
    @SerializedName("quoteSenderId")
    val quoteSenderId: Long? = null,
    val quoteSenderNickname: String? = null,
    @JsonAdapter(FlexibleIntAdapter::class)
    val quoteMsgType: Int? = null,
    val quoteSummary: String? = null,
    val quoteSendTime: String? = null
)
