/*
 * Holds one page of received comments decoded from JSON, with the server's flag saying whether
 * more pages exist.
 */
package com.ixrivel.feature.feed.data.notification.comment

import com.google.gson.annotations.SerializedName

data class FeedCommentListPageDto(
    @SerializedName("hasMore")
    val hasMore: Boolean = false,
    @SerializedName("list")
    val list: List<FeedReceivedCommentDto> = emptyList(),
)
