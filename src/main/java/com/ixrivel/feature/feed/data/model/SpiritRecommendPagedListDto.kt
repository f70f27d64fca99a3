package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

/**
 * 精灵推荐分页列表：hasMore、city 与推荐条目 list。
 */
data class SpiritRecommendPagedListDto(
    @SerializedName("hasMore")
    val hasMore: Boolean = false,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("list")
    val list: List<SpiritRecommendItemDto> = emptyList(),
)
