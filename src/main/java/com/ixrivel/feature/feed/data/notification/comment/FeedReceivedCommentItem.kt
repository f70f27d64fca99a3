/*
 * Immutable record of one received comment notification: commenter, target feed, comment text,
 * optional avatar and thumbnail, and commentedAt timestamp.
 */
package com.ixrivel.feature.feed.data.notification.comment

data class FeedReceivedCommentItem(
        val id: Long,
        val userId: Long,
        val nickname: String,
        val avatar: String?,
        val feedId: Long,
        val isYouvision: Boolean = false,
        val commentText: String,
        val thumbnailUrl: String?,
        val commentedAt: Long,
        val displayTime: String = ""
)
