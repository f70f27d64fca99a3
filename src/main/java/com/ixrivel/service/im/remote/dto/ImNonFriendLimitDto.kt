/*
 * Maps the non-friend message limit reply: the friendship flag, the maximum, the sent count, the
 * remaining count and the tip text, each null when its key is missing.
 */
package com.ixrivel.service.im.remote.dto

import com.google.gson.annotations.SerializedName

data class ImNonFriendLimitDto(
    @SerializedName("isFriend") val isFriend: Boolean? = null,
    @SerializedName("maxMessages") val maxMessages: Int? = null,
    @SerializedName("sentCount") val sentCount: Int? = null,
    @SerializedName("remaining") val remaining: Int? = null,
    @SerializedName("tipText") val tipText: String? = null
)
