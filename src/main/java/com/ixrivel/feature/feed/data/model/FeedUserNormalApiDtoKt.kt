/*
 * Maps one feed DTO to a moment list item, choosing a video post or an image post from `feedType`.
 * Both builders fill the shared fields the same way: display name from remark or nickname,
 * relative time, formatted address, and `isYouvision` true only when it equals 1. Blank avatar,
 * cover and video URLs become null, and blank image URLs are dropped.
 */
@file:JvmName("FeedUserNormalApiDtoKt")

package com.ixrivel.feature.feed.data.model

import com.ixrivel.core.model.resolveUserDisplayName
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentListItem
import app.feed.ui2.FeedTextFormatter
import app.feed.ui2.PlaceNameFormatter
import java.util.Locale

private const val FEED_TYPE_TEXT = 1

private const val FEED_TYPE_IMAGE = 2

/**
 * Only feed types 3 and 5 lead to a video post; any other value, unknown ones included, becomes an
 * image post.
 */
private const val FEED_TYPE_VIDEO = 3

private const val FEED_TYPE_TEXT_IMAGE = 4

private const val FEED_TYPE_TEXT_VIDEO = 5

/**
 * 把单条 [FeedUserNormalFeedDto] 转换为 [FeedMomentListItem]，按 `feedType` 分流：
 *
 *  - `3` / `5`：[FeedMomentListItem.VideoPost]；
 *  - 其余类型：[FeedMomentListItem.ImagePost]。
 *
 * `feedId` 非正时返回 null。
 */
fun FeedUserNormalFeedDto.toMomentListItem(): FeedMomentListItem? {
    // A default or missing id of 0 returns null, so callers must handle a null item.
    if (feedId <= 0L) return null
    return when (feedType) {
        FEED_TYPE_VIDEO, FEED_TYPE_TEXT_VIDEO -> toVideoPost()
        else -> toImagePost()
    }
}

private fun FeedUserNormalFeedDto.toImagePost(): FeedMomentListItem.ImagePost {
    // A null list becomes empty, and blank entries are removed before counting, so ["a", " "]
    // gives one image and imageCount 1.
    val resolvedImages = (imgList ?: emptyList()).filter { it.isNotBlank() }
    return FeedMomentListItem.ImagePost(
        id = feedId,
        authorUserId = userId,
        nickname = resolveUserDisplayName(remark = remark, nickname = nickname),
        avatarUrl = avatar?.takeIf { it.isNotBlank() },
        timeLabel = FeedTextFormatter.formatRelativeTime(publishTime),
        location = PlaceNameFormatter.formatAddress(locationName),
        tag = occupation.orEmpty(),
        content = content.orEmpty(),
        imageUrlList = resolvedImages,
        imageCount = resolvedImages.size,
        likeCount = likeCount,
        favoriteCount = favoriteCount,
        commentCount = commentCount,
        shareCount = shareCount,
        liked = isLiked,
        favorited = isFavorited,
        followed = isFollowed,
        viewCount = viewCount,
        isYouvision = isYouvision == 1,
    )
}

private fun FeedUserNormalFeedDto.toVideoPost(): FeedMomentListItem.VideoPost {
    // Duration is split as seconds: 125 gives "02:05", and 3725 gives "62:05" because there is no
    // hour field. A value of zero or less gives an empty label.
    val durationText = if (duration <= 0) "" else {
        val minutes = duration / 60
        val seconds = duration % 60
        String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
    }
    return FeedMomentListItem.VideoPost(
        id = feedId,
        authorUserId = userId,
        nickname = resolveUserDisplayName(remark = remark, nickname = nickname),
        avatarUrl = avatar?.takeIf { it.isNotBlank() },
        tag = occupation.orEmpty(),
        timeLabel = FeedTextFormatter.formatRelativeTime(publishTime),
        location = PlaceNameFormatter.formatAddress(locationName),
        content = content.orEmpty(),
        coverUrl = videoCover?.takeIf { it.isNotBlank() },
        videoUrl = videoUrl?.takeIf { it.isNotBlank() },
        durationLabel = durationText,
        playCountLabel = "",
        likeCount = likeCount,
        favoriteCount = favoriteCount,
        commentCount = commentCount,
        shareCount = shareCount,
        liked = isLiked,
        favorited = isFavorited,
        followed = isFollowed,
        viewCount = viewCount,
        isYouvision = isYouvision == 1,
    )
}
