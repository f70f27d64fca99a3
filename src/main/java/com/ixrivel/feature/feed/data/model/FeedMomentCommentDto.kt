/*
 * Gson model of one comment on a feed moment: the author's identity, the text, like and reply
 * counts, the viewer's like flag and a nested list of replies.
 */
package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

/**
 * replies accepts any of five JSON keys, and Gson keeps whichever appears last; it stays null, not
 * empty, when none is present, and createTime is kept as a raw string.
 */
data class FeedMomentCommentDto(
    @SerializedName("commentId") val commentId: Long = 0,
    @SerializedName("feedId") val feedId: Long = 0,
    @SerializedName("userId") val userId: Long = 0,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("remark") val remark: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("likeCount") val likeCount: Int = 0,
    @SerializedName("replyCount") val replyCount: Int = 0,
    @SerializedName("createTime") val createTime: String? = null,
    @SerializedName("isLiked") val isLiked: Boolean = false,
    @SerializedName("replies", alternate = ["replyList", "replyRecords", "replyVOList", "children"]) val replies: List<FeedMomentReplyDto>? = null
)
