/*
 * Holds one conversation-list entry as Gson reads it from JSON. Each SerializedName alternate lets
 * the same property fill from differently spelled keys, such as lastMsgTime or last_msg_time for
 * lastMessageTime. If a payload carries more than one spelling, the value Gson meets last wins.
 * The JsonAdapter annotations replace Gson's default conversion for targetId, hasUnreadMention,
 * lastSeq, lastMsgId, lastMessageStatus and lastRevokeType.
 */
package com.ixrivel.service.im.remote.dto

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin generates a no-argument constructor that
 * Gson can use, and keys absent from the JSON keep these defaults. Most fields therefore stay null
 * when missing. hasUnreadMention is the only non-nullable one and reads 0 when none of
 * hasUnreadMention, hasAtMe or unreadMention appears. Code reading it needs no null check, but it
 * cannot tell an absent key from an explicit 0.
 */
data class ImConversationItemDto(
    val conversationId: String? = null,
    val conversationType: Int? = null,
    @JsonAdapter(FlexibleNullableStringAdapter::class)
    val targetId: String? = null,
    @SerializedName(
        value = "nickName",
        alternate = ["nickname", "groupName", "name", "title"]
    )
    val nickName: String? = null,
    @SerializedName(
        value = "remark",
        alternate = ["userGroupRemark", "groupRemark", "group_remark"]
    )
    val remark: String? = null,
    val avatar: String? = null,
    @SerializedName(
        value = "lastMessageContent",
        alternate = ["lastMsgContent", "last_msg_content", "lastMessage", "lastMsg"]
    )
    val lastMessageContent: String? = null,
    @SerializedName(
        value = "lastMessageTime",
        alternate = ["lastMsgTime", "last_msg_time", "lastTime"]
    )
    val lastMessageTime: String? = null,
    @SerializedName(
        value = "lastMessageType",
        alternate = ["lastMsgType", "last_msg_type", "msgType"]
    )
    val lastMessageType: Int? = null,
    @SerializedName(
        value = "lastMessageSenderNick",
        alternate = [
            "lastSenderNick",
            "lastMsgSenderNick",
            "lastMessageSenderName",
            "senderNick",
            "senderNickname"
        ]
    )
    val lastMessageSenderNick: String? = null,
    @SerializedName(
        value = "lastMessageSenderId",
        alternate = [
            "lastSenderId",
            "lastMsgSenderId",
            "lastMessageFromUserId",
            "fromUserId",
            "senderId"
        ]
    )
    val lastMessageSenderId: Long? = null,
    val unreadCount: Int? = null,
    @JsonAdapter(FlexibleFlagAdapter::class)
    @SerializedName(
        value = "hasUnreadMention",
        alternate = ["hasAtMe", "unreadMention"]
    )
    val hasUnreadMention: Int = 0,
    val isPinned: Int? = null,
    val isMuted: Int? = null,
    val isDeleted: Int? = null,
    val labelId: String? = null,
    val groupStatus: Int? = null,
    val userGroupStatus: Int? = null,
    @JsonAdapter(FlexibleLongAdapter::class)
    @SerializedName(
        value = "lastSeq",
        alternate = ["last_seq"]
    )
    val lastSeq: Long? = null,
    @JsonAdapter(FlexibleLongAdapter::class)
    @SerializedName(
        value = "lastMsgId",
        alternate = ["last_msg_id", "lastMessageId"]
    )
    val lastMsgId: Long? = null,
    @JsonAdapter(FlexibleNullableIntAdapter::class)
    @SerializedName("lastMessageStatus")
    val lastMessageStatus: Int? = null,
    @JsonAdapter(FlexibleNullableIntAdapter::class)
    @SerializedName("lastRevokeType")
    val lastRevokeType: Int? = null,
    @SerializedName("lastRevokeOperatorNickname")
    val lastRevokeOperatorNickname: String? = null
)
