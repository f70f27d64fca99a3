/*
 * Gson maps one page of comments into this class. Comments may arrive under either list or
 * records.
 */
package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

/**
 * Fields missing from the JSON keep their null, false or zero defaults.
 */
data class FeedMomentCommentListPageDto(
    @SerializedName("list") val list: List<FeedMomentCommentDto>? = null,
    @SerializedName("hasMore") val hasMore: Boolean = false,
    @SerializedName("total") val total: Long = 0,
    @SerializedName("records") val records: List<FeedMomentCommentDto>? = null,
    @SerializedName("current") val current: Int = 0,
    @SerializedName("pages") val pages: Int = 0,
    @SerializedName("size") val size: Int = 0,
)
