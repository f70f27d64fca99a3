/*
 * Holds one recommended feed video item as parsed from JSON by Gson. It carries the author, the
 * video media, engagement counters, the viewer's like, favorite and follow flags, an optional
 * linked product (FeedRecommendLinkedProductDto) and location data.
 */
package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor that Gson uses, and keys
 * absent from the JSON keep 0, false or null. isFavorited and isFollowed accept any listed key
 * spelling on read, so {"favorited":true} sets isFavorited, but serialization writes only the
 * primary name.
 */
data class FeedRecommendFeedDto(
    @SerializedName("feedId") val feedId: Long = 0L,
    @SerializedName("userId") val userId: Long = 0L,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("remark") val remark: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("videoUrl") val videoUrl: String? = null,
    @SerializedName("videoCover") val videoCover: String? = null,
    @SerializedName("duration") val duration: Int = 0,
    @SerializedName("showcaseItemId") val showcaseItemId: Long = 0L,
    @SerializedName("likeCount") val likeCount: Long = 0L,
    @SerializedName("commentCount") val commentCount: Long = 0L,
    @SerializedName("shareCount") val shareCount: Long = 0L,
    @SerializedName("favoriteCount") val favoriteCount: Long = 0L,
    @SerializedName("publishTime") val publishTime: String? = null,
    @SerializedName("isLiked") val isLiked: Boolean = false,
    @SerializedName(
        value = "isFavorite",
        alternate = ["isFavorited", "favorited"],
    ) val isFavorited: Boolean = false,
    @SerializedName("followStatus") val followStatus: Int? = null,
    @SerializedName(
        value = "isFollowed",
        alternate = ["followed", "isFollow"],
    ) val isFollowed: Boolean = false,
    @SerializedName("linkedProduct") val linkedProduct: FeedRecommendLinkedProductDto? = null,
    @SerializedName("locationName") val locationName: String? = null,
    @SerializedName("distance") val distance: Double? = null,
)
