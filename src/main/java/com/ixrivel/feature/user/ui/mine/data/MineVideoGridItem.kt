package com.ixrivel.feature.user.ui.mine.data

/**
 * 「我的视频」九宫格单格。
 */
data class MineVideoGridItem(
    val id: Long,
    /** 作者 userId；无值时为 0 */
    val authorUserId: Long = 0L,
    val coverRes: Int = 0,
    val coverUrl: String? = null,
    val title: String? = null,
    val dateLabel: String? = null,
    val likeCount: Int,
    /** 当前用户是否已点赞 */
    val liked: Boolean = false,
    /** 当前用户是否已收藏 */
    val favorited: Boolean = false,
    /** 播放次数；无值时为 0 */
    val playCount: Long = 0L,
    val isYouvision: Boolean = false,
    val productId: Long? = null,
    val shopId: Long? = null,
    val showcaseItemId: Long? = null,
)
