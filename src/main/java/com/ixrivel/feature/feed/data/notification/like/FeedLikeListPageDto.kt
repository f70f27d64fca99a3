package com.ixrivel.feature.feed.data.notification.like

import com.google.gson.annotations.SerializedName

/**
 * 收到的赞 `list` 分页数据。
 */
data class FeedLikeListPageDto(
    @SerializedName("hasMore")
    val hasMore: Boolean = false,
    @SerializedName("list")
    val list: List<FeedReceivedLikeDto> = emptyList(),
)
