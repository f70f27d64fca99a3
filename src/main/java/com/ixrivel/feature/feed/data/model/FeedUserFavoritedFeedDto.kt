/*
 * Gson model for one favorited feed entry; every field has a default, so JSON keys that are
 * missing leave zero, false or null.
 */
package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

/**
 * The favorite flag is read from isFavorite, isFavorited or favorited, whichever key the response
 * carries, while isYouvision stays an integer here.
 */
data class FeedUserFavoritedFeedDto(
    @SerializedName("userId")
    val userId: Long = 0L,
    @SerializedName("nickname")
    val nickname: String? = null,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("feedId")
    val feedId: Long = 0L,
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
