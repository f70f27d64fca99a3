package com.ixrivel.service.im.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * 发送前置检查响应
 */
data class ImSendPrecheckDto(
    @SerializedName("allowed") val allowed: Boolean? = null,
    @SerializedName("errorCode") val errorCode: String? = null,
    @SerializedName("errorMessage") val errorMessage: String? = null,
    @SerializedName("senderNick") val senderNick: String? = null,
    @SerializedName("senderAvatar") val senderAvatar: String? = null,
    @SerializedName("isFriend") val isFriend: Boolean? = null,
    @SerializedName("isBlockedByReceiver") val isBlockedByReceiver: Boolean? = null,
    @SerializedName("hasBlockedReceiver") val hasBlockedReceiver: Boolean? = null,
    @SerializedName("groupActive") val groupActive: Boolean? = null,
    @SerializedName("isGroupMember") val isGroupMember: Boolean? = null,
    @SerializedName("isMuted") val isMuted: Boolean? = null,
    @SerializedName("groupName") val groupName: String? = null
)
