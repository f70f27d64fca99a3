package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

/**
 * 点赞 / 收藏列表的单条数据。
 * 点赞状态用 `isLiked`，收藏状态用 `isFavorite`，并通过 alternate 兼容 `isFavorited` / `favorited`。
 */
data class FeedUserLikedFeedDto(
    @SerializedName("userId")
    val userId: Long = 0,
    @SerializedName("nickname")
    val nickname: String? = null,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("feedId")
    val feedId: Long = 0,
    @SerializedName("feedCoverUrl")
    val feedCoverUrl: String? = null,
    @SerializedName("likeCount")
    val likeCount: Int = 0,
    @SerializedName("isYouvision")
    val isYouvision: Int = 0,
    @SerializedName("createTime")
    val createTime: String? = null,
    @SerializedName("isLiked")
    val isLiked: Boolean = false,
    @SerializedName(value = "isFavorite", alternate = ["isFavorited", "favorited"])
    val isFavorited: Boolean = false,
)
