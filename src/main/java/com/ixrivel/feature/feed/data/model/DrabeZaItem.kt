/*
 * Holds one feed entry for display and derives its cover, content visibility and duration badge
 * from the type code.
 */
package com.ixrivel.feature.feed.data.model

/**
 * @description: 广场使用的 FeedItem
 */
data class DrabeZaItem(
    val feedId: Long,
    val userId: Long,
    val nickname: String,
    val avatar: String?,
    val content: String,
    val feedType: Int,
    val imgList: List<String>,
    val videoUrl: String?,
    val videoCover: String?,
    val durationSec: Int,
    val likeCount: Long,
    val isLiked: Boolean
) {
    /** 获取封面URL */
    fun getCoverUrl(): String? = when (feedType) {
        DrabeZaFeedType.TEXT -> avatar?.takeIf { !it.isBlank() }
        // Takes the first non-blank image, so a list like ["", "a.jpg"] yields a.jpg, while an
        // empty or all-blank list gives null.
        DrabeZaFeedType.IMAGE, DrabeZaFeedType.TEXT_IMAGE -> imgList.firstOrNull { !it.isBlank() }
        // Blank covers count as missing; for unknown type codes the else branch tries video cover,
        // then first image, then avatar.
        DrabeZaFeedType.VIDEO, DrabeZaFeedType.TEXT_VIDEO -> videoCover?.takeIf { !it.isBlank() }
        else -> videoCover?.takeIf { !it.isBlank() }
            ?: imgList.firstOrNull { !it.isBlank() }
            ?: avatar?.takeIf { !it.isBlank() }
    }

    /** 是否应该显示内容文本 */
    val shouldShowContent: Boolean
        get() = feedType != DrabeZaFeedType.IMAGE && feedType != DrabeZaFeedType.VIDEO

    /** 是否应该显示时长 */
    val shouldShowDuration: Boolean
        get() = DrabeZaFeedType.isVideoType(feedType) && durationSec > 0

    /** 是否用头像作为封面 */
    fun isAvatarCover(): Boolean = feedType == DrabeZaFeedType.TEXT
}
