/*
 * Gson result of a favorite operation, giving the new favorite state and the total count.
 */
package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

/**
 * Each field accepts several JSON key names, and because every parameter has a default, keys that
 * are absent leave false and 0.
 */
data class FeedFavoriteOperateResultDto(
    @SerializedName("isFavorite", alternate = ["isFavorited", "favorited"])
    val isFavorite: Boolean = false,
    @SerializedName("totalFavorite", alternate = ["favoriteCount"])
    val totalFavorite: Int = 0
)
