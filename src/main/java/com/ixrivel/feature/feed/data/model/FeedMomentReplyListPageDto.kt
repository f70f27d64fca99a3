package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

/** 楼中楼回复分页 */
data class FeedMomentReplyListPageDto(
    @SerializedName("list") val list: List<FeedMomentReplyDto>? = null,
    @SerializedName("hasMore") val hasMore: Boolean = false,
    @SerializedName("total") val total: Long = 0L,
    @SerializedName("records") val records: List<FeedMomentReplyDto>? = null,
    @SerializedName("current") val current: Int = 0,
    @SerializedName("pages") val pages: Int = 0,
    @SerializedName("size") val size: Int = 0,
)
