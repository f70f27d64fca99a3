/*
 * Gson request body for a comment reply; the target user id may be null.
 */
package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

data class FeedCommentReplyPublishRequestDto(
    @SerializedName("commentId") val commentId: Long,
    @SerializedName("toUserId") val toUserId: Long?,
    @SerializedName("content") val content: String,
)
