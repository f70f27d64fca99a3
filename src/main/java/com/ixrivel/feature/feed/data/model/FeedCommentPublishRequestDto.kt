/*
 * Gson request body carrying the feed id and text of a new comment.
 */
package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

data class FeedCommentPublishRequestDto(
    @SerializedName("feedId") val feedId: Long,
    @SerializedName("content") val content: String,
)
