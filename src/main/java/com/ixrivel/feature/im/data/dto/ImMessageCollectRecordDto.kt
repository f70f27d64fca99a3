/*
 * Describes one collected message as Gson reads it from JSON. Ids and times are parsed through
 * FlexibleLongAdapter, and session, sender and snapshot details are nullable strings. Attached
 * media arrive in mediaList.
 */
package com.ixrivel.feature.im.data.dto

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.ixrivel.service.im.remote.dto.FlexibleLongAdapter

/**
 * sessionType is nullable, so an absent value stays distinct from 0, while msgType falls back to
 * 0. collectedAt is kept as an unparsed string, unlike the numeric sendTime, and mediaList stays
 * null when its key is missing.
 */
data class ImMessageCollectRecordDto(
    @SerializedName("collectId")
    @JsonAdapter(FlexibleLongAdapter::class)
    val collectId: Long = 0L,
    @SerializedName("sourceMsgId")
    @JsonAdapter(FlexibleLongAdapter::class)
    val sourceMsgId: Long = 0L,
    @SerializedName("sessionId")
    val sessionId: String? = null,
    @SerializedName("sessionType")
    val sessionType: Int? = null,
    @SerializedName("groupId")
    @JsonAdapter(FlexibleLongAdapter::class)
    val groupId: Long = 0L,
    @SerializedName("senderId")
    @JsonAdapter(FlexibleLongAdapter::class)
    val senderId: Long = 0L,
    @SerializedName("senderNickname")
    val senderNickname: String? = null,
    @SerializedName("senderAvatar")
    val senderAvatar: String? = null,
    @SerializedName("conversationName")
    val conversationName: String? = null,
    @SerializedName("msgType")
    val msgType: Int = 0,
    @SerializedName("contentSnapshot")
    val contentSnapshot: String? = null,
    @SerializedName("snapshotJson")
    val snapshotJson: String? = null,
    @SerializedName("sendTime")
    @JsonAdapter(FlexibleLongAdapter::class)
    val sendTime: Long = 0L,
    @SerializedName("collectedAt")
    val collectedAt: String? = null,
    @SerializedName("mediaList")
    val mediaList: List<ImMessageCollectMediaDto>? = null,
)
