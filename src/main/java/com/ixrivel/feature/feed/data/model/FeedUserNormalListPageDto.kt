/*
 * Wraps one page of feed entries; missing keys yield an empty last page.
 */
package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

data class FeedUserNormalListPageDto(
    @SerializedName("hasMore") val hasMore: Boolean = false,
    @SerializedName("list") val list: List<FeedUserNormalFeedDto> = emptyList()
)
