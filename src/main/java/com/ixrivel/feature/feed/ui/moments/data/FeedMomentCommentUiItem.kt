/*
 * UI model of one comment on a feed, with its author, like state, counts and nested reply items;
 * optional fields default to null, zero, false or empty.
 */
package com.ixrivel.feature.feed.ui.moments.data

data class FeedMomentCommentUiItem(
    val commentId: Long,
    val feedId: Long,
    val userId: Long,
    val nickname: String,
    val avatarUrl: String? = null,
    val avatarRes: Int = 0,
    val content: String,
    val timeLabel: String,
    val likeCount: Int = 0,
    val liked: Boolean = false,
    val replyCount: Int = 0,
    val replies: List<FeedMomentReplyUiItem> = emptyList(),
    val publishedAtEpochMs: Long = 0L,
)
