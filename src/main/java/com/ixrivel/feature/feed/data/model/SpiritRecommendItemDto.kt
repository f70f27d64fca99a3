package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

/**
 * 精灵推荐 Feed：单条推荐。
 */
data class SpiritRecommendItemDto(
    @SerializedName("userId")
    val userId: Long = 0L,
    @SerializedName("nickname")
    val nickname: String? = null,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("coverBackground")
    val coverBackground: String? = null,
    @SerializedName("heatScore")
    val heatScore: Double? = null,
    @SerializedName("distance")
    val distance: Double? = null,
    @SerializedName("occupation")
    val occupation: String? = null,
    @SerializedName("workStatus")
    val workStatus: Int = 0,
    @SerializedName("displayTags")
    val displayTags: List<String>? = null,
    @SerializedName("recommendTag")
    val recommendTag: String? = null,
)
