package com.ixrivel.feature.feed.data.interaction

import com.google.gson.annotations.SerializedName

/**
 * 互动徽标角标数据。
 */
data class FeedInteractionBadgeCountDto(
    @SerializedName("newLikeCount")
    val newLikeCount: Int = 0,
    @SerializedName("newFollowerCount")
    val newFollowerCount: Int = 0,
    @SerializedName("newCommentCount")
    val newCommentCount: Int = 0,
    @SerializedName("newContactCount")
    val newContactCount: Int = 0,
)
