package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

/**
 * 点赞 / 收藏列表的分页响应：`list` + 是否还有下一页。
 */
data class FeedUserLikedListPageDto(
    @SerializedName(value = "hasMore", alternate = ["has_more"])
    val hasMore: Boolean? = null,
    @SerializedName("list")
    val list: List<FeedUserLikedFeedDto> = emptyList(),
)
