/*
 * Discover-feed video entry holding author data, counters, like, favorite and follow flags, and
 * optional linked product, shop and location details.
 */
package com.ixrivel.feature.feed.data.model

data class FeedDiscoverVideoItem(
    val feedId: Long,
    val userId: Long,
    val videoUrl: String,
    val coverUrl: String?,
    val authorId: Long,
    val nickname: String,
    val avatar: String?,
    val description: String,
    val likeCount: Long,
    val isLiked: Boolean = false,
    val commentCount: Long,
    val favoriteCount: Long,
    val isFavorited: Boolean = false,
    val shareCount: Long,
    val isFollowed: Boolean,
    val productName: String?,
    val productImage: String?,
    val productId: Long?,
    val shopId: Long? = null,
    val locationName: String? = null,
    val distanceText: String? = null,
) {
    /**
     * True if any single product hint is present: a positive id, a non-blank name or a non-blank
     * image; for example, productId 0 with a blank name but image "a.jpg" gives true.
     */
    fun hasLinkedProduct(): Boolean =
        (productId ?: 0L) > 0L || !productName.isNullOrBlank() || !productImage.isNullOrBlank()
}
