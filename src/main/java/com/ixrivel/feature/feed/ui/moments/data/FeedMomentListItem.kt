package com.ixrivel.feature.feed.ui.moments.data

/**
 * Feed moments post item (image post or video post).
 */
sealed class FeedMomentListItem {
    /**
     * Every subtype supplies its own id. Because the class is sealed, exhaustive `when` checks
     * over these items stop compiling when a subtype is added.
     */
    abstract val id: Long
    /** True when this post is a YouVision post. */
    abstract val isYouvision: Boolean

    /**
     * imageCount is passed in separately and is not derived from imageResList or imageUrlList.
     * Both lists default to empty. As a data class, a copy with only liked changed still compares
     * unequal.
     */
    data class ImagePost(
        override val id: Long,
        val authorUserId: Long = 0L,
        val nickname: String,
        val avatarRes: Int = 0,
        val avatarUrl: String? = null,
        val timeLabel: String,
        val location: String = "",
        val tag: String = "",
        val content: String,
        /** Local drawable resources of the images. */
        val imageResList: List<Int> = emptyList(),
        /** Remote image URLs. */
        val imageUrlList: List<String> = emptyList(),
        val imageCount: Int,
        val likeCount: Int,
        val favoriteCount: Int,
        val commentCount: Int,
        val shareCount: Int,
        val liked: Boolean,
        val favorited: Boolean = false,
        /** Whether the current user has followed this post's author. */
        val followed: Boolean = false,
        val viewCount: Long? = null,
        override val isYouvision: Boolean = false,
    ) : FeedMomentListItem()

    /**
     * Unlike ImagePost, tag and location have no defaults here. Duration and play count arrive as
     * ready-made labels.
     */
    data class VideoPost(
        override val id: Long,
        val authorUserId: Long = 0L,
        val nickname: String,
        val avatarRes: Int = 0,
        val avatarUrl: String? = null,
        val tag: String,
        val timeLabel: String,
        val location: String,
        val content: String,
        val coverRes: Int = 0,
        /** Remote cover URL. */
        val coverUrl: String? = null,
        val videoUrl: String? = null,
        val durationLabel: String,
        val playCountLabel: String,
        val likeCount: Int,
        val favoriteCount: Int,
        val commentCount: Int,
        val shareCount: Int,
        val liked: Boolean,
        val favorited: Boolean = false,
        /** Whether the current user has followed this post's author. */
        val followed: Boolean = false,
        val viewCount: Long? = null,
        override val isYouvision: Boolean = false,
    ) : FeedMomentListItem()
}
