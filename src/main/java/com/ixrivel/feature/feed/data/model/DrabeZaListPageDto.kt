package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

/**
 * @description: 广场列表分页结构（data）
 */
data class DrabeZaListPageDto(
    /** 是否有更多 */
    @SerializedName("hasMore")
    val hasMore: Boolean = false,
    /** 动态列表 */
    @SerializedName("list")
    val list: List<DrabeZaFeedDto> = emptyList()
)
