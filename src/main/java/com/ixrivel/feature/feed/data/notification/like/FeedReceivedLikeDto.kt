package com.ixrivel.feature.feed.data.notification.like

import com.google.gson.annotations.SerializedName

/**
 * 收到的 feed 点赞列表单条
 */
data class FeedReceivedLikeDto(
    @SerializedName("userId") val userId: Long = 0L,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("remark") val remark: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("feedId") val feedId: Long = 0L,
    @SerializedName("feedCoverUrl") val feedCoverUrl: String? = null,
    @SerializedName("isYouvision") val isYouvision: Int = 0,
    @SerializedName("eventTime", alternate = ["time", "likeTime"]) val eventTime: String? = null,
    @SerializedName("createTime") val createTime: String? = null,
)
