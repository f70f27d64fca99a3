/*
 * Converts a recommendation-feed DTO into the discover-screen video item and returns null when
 * there is no usable video URL. Optional strings are trimmed, and blank ones become null.
 * Linked-product ids are kept only when they are positive, and the distance is turned into short
 * display text.
 */
package com.ixrivel.feature.feed.data.model

import com.ixrivel.core.model.resolveIsFollowed
import com.ixrivel.core.model.resolveUserDisplayName
import app.feed.ui2.PlaceNameFormatter
import java.util.Locale
import kotlin.math.roundToInt

/**
 * 推荐列表接口 [feedId,userId,…] 转 UI 模型。
 */
fun FeedRecommendFeedDto.toVideoItem(): FeedDiscoverVideoItem? {
    // Trimming first means a URL made only of whitespace counts as empty, so the whole item is
    // dropped.
    val url = videoUrl?.trim().orEmpty()
    if (url.isEmpty()) return null
    val product = linkedProduct
    return FeedDiscoverVideoItem(
        feedId = feedId,
        userId = userId,
        videoUrl = url,
        coverUrl = videoCover?.trim().takeIf { !it.isNullOrEmpty() },
        authorId = userId,
        nickname = resolveUserDisplayName(remark, nickname),
        avatar = avatar?.trim().takeIf { !it.isNullOrEmpty() },
        description = content.orEmpty(),
        likeCount = likeCount,
        isLiked = isLiked,
        isFavorited = isFavorited,
        commentCount = commentCount,
        favoriteCount = favoriteCount,
        shareCount = shareCount,
        isFollowed = resolveIsFollowed(followStatus, isFollowed),
        productName = product?.productName?.trim().takeIf { !it.isNullOrEmpty() },
        productImage = product?.productImage?.trim().takeIf { !it.isNullOrEmpty() },
        productId = product?.productId?.takeIf { it > 0L },
        shopId = product?.shopId?.takeIf { it > 0L },
        locationName = PlaceNameFormatter.formatAddress(locationName).takeIf { it.isNotEmpty() },
        distanceText = distance?.toDouble()?.takeIf { it > 0.0 }?.let { meters ->
            val m = meters.roundToInt()
            // Example: 850.4 rounds to 850 and gives "850m", while 12345 gives "12.3km" in a
            // locale that uses a dot as the decimal separator.
            when {
                // This case is reached only when a small positive value rounds to 0, such as 0.3.
                // It yields empty text rather than null.
                m <= 0 -> ""
                m < 1000 -> "${m}m"
                else -> String.format(Locale.getDefault(), "%.1fkm", m / 1000.0)
            }
        },
    )
}
