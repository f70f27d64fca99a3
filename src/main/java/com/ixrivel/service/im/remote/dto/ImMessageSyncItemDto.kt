/*
 * Describes one synced chat message as Gson reads it from JSON. Every field is nullable with a
 * null default, so a missing key leaves null, and alternate names let several server spellings
 * fill the same property.
 */
package com.ixrivel.service.im.remote.dto

import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson reads any of the alternate names but writes only the value name. Numeric ids and counts are
 * decoded through the Flexible adapters instead of Gson's default number handling, while extra is
 * kept as raw JSON.
 */
data class ImMessageSyncItemDto(
    @SerializedName(value = "msgId", alternate = ["messageId", "serverMsgId"])
    @JsonAdapter(FlexibleLongAdapter::class)
    val msgId: Long? = null,
    @SerializedName(value = "fromUserId", alternate = ["senderId", "userId"])
    @JsonAdapter(FlexibleLongAdapter::class)
    val fromUserId: Long? = null,
    @SerializedName(value = "conversationSeq", alternate = ["conversation_seq", "seq"])
    @JsonAdapter(FlexibleLongAdapter::class)
    val conversationSeq: Long? = null,
    @SerializedName(value = "content", alternate = ["messageContent"])
    val content: String? = null,
    val sendTime: String? = null,
    @SerializedName(value = "msgType", alternate = ["messageType"])
    @JsonAdapter(FlexibleIntAdapter::class)
    val msgType: Int? = null,
    @SerializedName(value = "senderNick", alternate = ["senderNickName", "senderNickname"])
    val senderNick: String? = null,
    @SerializedName(value = "senderAvatar", alternate = ["senderAvatarUrl"])
    val senderAvatar: String? = null,
    @JsonAdapter(FlexibleIntAdapter::class)
    val msgScope: Int? = null,
    @JsonAdapter(FlexibleIntAdapter::class)
    val callDuration: Int? = null,
    @SerializedName(value = "callRecordId", alternate = ["call_record_id"])
    val callRecordId: String? = null,
    val extra: JsonElement? = null
)
