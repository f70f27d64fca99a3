/*
 * Maps one Youvision feed DTO into two UI models: a full-screen video item and a grid tile.
 * Strings are trimmed, and blank ones become null. Linked product ids are kept only when positive.
 * The video mapping skips entries with no usable video URL. The grid mapping skips entries whose
 * feedId is not positive.
 */
package com.ixrivel.feature.feed.data.model

import com.ixrivel.core.model.resolveIsFollowed
import com.ixrivel.core.model.resolveUserDisplayName
import app.feed.ui2.PlaceNameFormatter

fun FeedUserYouvisionFeedDto.toVideoItem(): FeedDiscoverVideoItem? {
    val url = videoUrl?.trim().orEmpty()
    // A null or whitespace-only videoUrl gives null, so the entry is skipped. For example, "  "
    // trims to "".
    if (url.isEmpty()) return null
    val product = linkedProduct
    // Counts widen from Int to Long and clamp negatives to zero, so a likeCount of -3 becomes 0.
    return FeedDiscoverVideoItem(
        feedId = feedId,
        userId = userId,
        videoUrl = url,
        coverUrl = videoCover?.trim()?.takeIf { it.isNotEmpty() },
        authorId = userId,
        nickname = resolveUserDisplayName(remark, nickname),
        avatar = avatar?.trim()?.takeIf { it.isNotEmpty() },
        description = content.orEmpty(),
        likeCount = likeCount.toLong().coerceAtLeast(0L),
        isLiked = isLiked,
        commentCount = commentCount.toLong().coerceAtLeast(0L),
        favoriteCount = favoriteCount.toLong().coerceAtLeast(0L),
        isFavorited = isFavorited,
        shareCount = shareCount.toLong().coerceAtLeast(0L),
        isFollowed = resolveIsFollowed(
            followStatus = followStatus,
            isFollowed = isFollowed,
        ),
        productName = product?.productName?.trim()?.takeIf { it.isNotEmpty() },
        productImage = product?.productImage?.trim()?.takeIf { it.isNotEmpty() },
        productId = product?.productId?.takeIf { it > 0L },
        shopId = product?.shopId?.takeIf { it > 0L },
        locationName = PlaceNameFormatter.formatAddress(locationName).takeIf { it.isNotEmpty() },
        null,
    )
}

fun FeedUserYouvisionFeedDto.toYouvisionGridItem(): FeedYouvisionGridItem? {
    if (feedId <= 0L) return null
    // The video cover is used first. The product image is the fallback, used only when the cover
    // is null or blank. Neither is trimmed here.
    val displayCover = videoCover?.takeIf { it.isNotBlank() }
        ?: linkedProduct?.productImage?.takeIf { it.isNotBlank() }
    val displayContent = content?.trim()?.takeIf { it.isNotEmpty() }
        ?: linkedProduct?.productName?.trim()?.takeIf { it.isNotEmpty() }
    // A null or blank publishTime yields an empty label, never null.
    val trimmedPublishTime = publishTime?.trim().orEmpty()
    val displayPublishTime = if (trimmedPublishTime.isEmpty()) {
        ""
    } else {
        // 只保留第一个空格之前的部分，为空白时用完整时间
        trimmedPublishTime.substringBefore(' ').takeIf { it.isNotBlank() } ?: trimmedPublishTime
    }
    // Unlike toVideoItem, likeCount and playCount are passed through without clamping.
    return FeedYouvisionGridItem(
        feedId = feedId,
        coverUrl = displayCover,
        title = displayContent,
        dateLabel = displayPublishTime,
        likeCount = likeCount,
        liked = isLiked,
        playCount = playCount,
        productId = linkedProduct?.productId?.takeIf { it > 0L },
        shopId = linkedProduct?.shopId?.takeIf { it > 0L },
        showcaseItemId = linkedProduct?.showcaseItemId?.takeIf { it > 0L },
    )
}
