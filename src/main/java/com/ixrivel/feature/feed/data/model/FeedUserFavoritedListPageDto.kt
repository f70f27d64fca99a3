/*
 * One page of favorited feeds: hasMore reads hasMore or has_more and stays null when neither is
 * present, and list defaults to empty.
 */
package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

data class FeedUserFavoritedListPageDto(
    @SerializedName(value = "hasMore", alternate = ["has_more"])
    val hasMore: Boolean? = null,
    @SerializedName("list")
    val list: List<FeedUserFavoritedFeedDto> = emptyList(),
)
