package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

/**
 * Youvision 视频流单条数据（可带 linkedProduct）。
 */
data class FeedUserYouvisionFeedDto(
    @SerializedName("feedId") val feedId: Long = 0L,
    @SerializedName("userId") val userId: Long = 0L,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("remark") val remark: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("videoUrl") val videoUrl: String? = null,
    @SerializedName("videoCover") val videoCover: String? = null,
    @SerializedName("duration") val duration: Int = 0,
    @SerializedName("likeCount") val likeCount: Int = 0,
    @SerializedName("commentCount") val commentCount: Int = 0,
    @SerializedName("shareCount") val shareCount: Int = 0,
    @SerializedName("favoriteCount") val favoriteCount: Int = 0,
    @SerializedName("occupation") val occupation: String? = null,
    @SerializedName("locationName") val locationName: String? = null,
    @SerializedName("publishTime") val publishTime: String? = null,
    @SerializedName("playCount") val playCount: Long = 0L,
    @SerializedName("isLiked") val isLiked: Boolean = false,
    @SerializedName(value = "isFavorite", alternate = ["isFavorited", "favorited"])
    val isFavorited: Boolean = false,
    @SerializedName("followStatus") val followStatus: Int? = null,
    @SerializedName(value = "isFollowed", alternate = ["followed", "isFollow"])
    val isFollowed: Boolean = false,
    @SerializedName(value = "linkedProduct", alternate = ["linked_product"])
    val linkedProduct: FeedLinkedProductDto? = null,
)
