/*
 * Gson result of a like operation: the new like state and total, defaulting to false and 0.
 */
package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

data class FeedLikeOperateResultDto(
    @SerializedName("isLike")
    val isLike: Boolean = false,
    @SerializedName("totalLike")
    val totalLike: Int = 0
)
