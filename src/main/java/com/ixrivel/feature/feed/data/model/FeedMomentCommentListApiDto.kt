/*
 * Converts comment and reply DTOs from the feed comment API into UI items. Display names come from
 * resolveUserDisplayName with an empty fallback, and times become relative labels. Each comment
 * maps its first few replies through the reply converter.
 */
package com.ixrivel.feature.feed.data.model

import com.ixrivel.core.model.resolveUserDisplayName
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentCommentUiItem
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentReplyUiItem
import app.feed.ui2.FeedTextFormatter

/**
 * Only the first two replies are kept as a preview, while replyCount keeps the server's full
 * count. A null or blank createTime gives publishedAtEpochMs 0L.
 */
fun FeedMomentCommentDto.toUiItem(): FeedMomentCommentUiItem = FeedMomentCommentUiItem(
    commentId = commentId,
    feedId = feedId,
    userId = userId,
    nickname = resolveUserDisplayName(remark, nickname, ""),
    avatarUrl = avatar,
    content = content.orEmpty(),
    timeLabel = FeedTextFormatter.formatRelativeTime(createTime),
    likeCount = likeCount,
    liked = isLiked,
    replyCount = replyCount,
    replies = (replies.orEmpty().take(MAX_REPLY_PREVIEW_COUNT).map { it.toUiItem() }),
    publishedAtEpochMs = createTime?.trim().orEmpty().takeIf { it.isNotEmpty() }
        ?.let { FeedTextFormatter.parseDateMillis(it) } ?: 0L,
)

/**
 * This caps the number of replies in each comment preview.
 */
private const val MAX_REPLY_PREVIEW_COUNT = 2

/**
 * An empty resolved target name becomes a null toNickname. Unlike comments, replies carry no epoch
 * timestamp.
 */
fun FeedMomentReplyDto.toUiItem(): FeedMomentReplyUiItem = FeedMomentReplyUiItem(
    replyId = replyId,
    commentId = commentId,
    userId = userId,
    nickname = resolveUserDisplayName(remark, nickname, ""),
    avatarUrl = avatar,
    toUserId = toUserId,
    toNickname = resolveUserDisplayName(toRemark, toNickname, "").takeIf { it.isNotEmpty() },
    content = content.orEmpty(),
    timeLabel = FeedTextFormatter.formatRelativeTime(createTime),
    likeCount = likeCount,
    liked = isLiked,
)
