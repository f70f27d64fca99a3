/*
 * Wraps one page of recommended feed items; a missing list parses as empty and a missing hasMore
 * as false.
 */
package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

data class FeedRecommendListPageDto(
    @SerializedName("hasMore") val hasMore: Boolean = false,
    @SerializedName("list") val list: List<FeedRecommendFeedDto> = emptyList(),
)
