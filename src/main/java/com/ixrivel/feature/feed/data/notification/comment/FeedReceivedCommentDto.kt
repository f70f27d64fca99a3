/*
 * Describes one received comment as decoded by Gson; eventTime is also read from the keys "time"
 * or "commentTime". Numeric fields default to 0 and text fields to null. isYouvision is an integer
 * flag that toItem treats as true only when it equals 1.
 */
package com.ixrivel.feature.feed.data.notification.comment

import com.google.gson.annotations.SerializedName

data class FeedReceivedCommentDto(
    @SerializedName("commentId")
    val commentId: Long = 0,
    @SerializedName("userId")
    val userId: Long = 0,
    @SerializedName("nickname")
    val nickname: String? = null,
    @SerializedName("remark")
    val remark: String? = null,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("feedId")
    val feedId: Long = 0,
    @SerializedName("feedCoverUrl")
    val feedCoverUrl: String? = null,
    @SerializedName("isYouvision")
    val isYouvision: Int = 0,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("eventTime", alternate = ["time", "commentTime"])
    val eventTime: String? = null,
    @SerializedName("createTime")
    val createTime: String? = null,
)
