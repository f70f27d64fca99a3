/*
 * UI model of one reply, linked to its parent comment by commentId; the target-user fields and
 * avatarUrl default to null, and likeCount defaults to zero.
 */
package com.ixrivel.feature.feed.ui.moments.data

data class FeedMomentReplyUiItem(
    val replyId: Long,
    val commentId: Long,
    val userId: Long,
    val nickname: String,
    val avatarUrl: String? = null,
    val avatarRes: Int = 0,
    val toUserId: Long? = null,
    val toNickname: String? = null,
    val content: String,
    val timeLabel: String,
    val likeCount: Int = 0,
    val liked: Boolean = false,
)
