/*
 * Holds one feed entry that Gson builds from JSON: the author's identity and profile text, the
 * post body with images or video, the engagement counters and the viewer's own like, favorite and
 * follow flags. Every property has a default, so a key missing from the payload leaves zero, false
 * or null rather than failing.
 */
package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

/**
 * The favorite flag reads "isFavorite", "isFavorited" or "favorited", and the follow flag reads
 * "isFollowed", "followed" or "isFollow". Serializing writes only the first name of each. The view
 * count is a Long, while the other counters are Int.
 */
data class FeedUserNormalFeedDto(
    @SerializedName("feedId") val feedId: Long = 0L,
    @SerializedName("userId") val userId: Long = 0L,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("remark") val remark: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("feedType") val feedType: Int = 0,
    @SerializedName("imgList") val imgList: List<String>? = null,
    @SerializedName("videoUrl") val videoUrl: String? = null,
    @SerializedName("videoCover") val videoCover: String? = null,
    @SerializedName("duration") val duration: Int = 0,
    @SerializedName("isYouvision") val isYouvision: Int = 0,
    @SerializedName("likeCount") val likeCount: Int = 0,
    @SerializedName("isLiked") val isLiked: Boolean = false,
    @SerializedName(value = "isFavorite", alternate = ["isFavorited", "favorited"])
    val isFavorited: Boolean = false,
    @SerializedName(value = "isFollowed", alternate = ["followed", "isFollow"])
    val isFollowed: Boolean = false,
    @SerializedName("commentCount") val commentCount: Int = 0,
    @SerializedName("favoriteCount") val favoriteCount: Int = 0,
    @SerializedName("shareCount") val shareCount: Int = 0,
    @SerializedName("occupation") val occupation: String? = null,
    @SerializedName("locationName") val locationName: String? = null,
    @SerializedName("publishTime") val publishTime: String? = null,
    @SerializedName("viewCount") val viewCount: Long = 0L
)
