/*
 * Maps a feed detail response into one of two display models: a moment list item, or a discover
 * video item that exists only for playable videos. Gson fills the fields by their serialized
 * names, and the alternate names let the favorite and follow flags arrive under several keys. Both
 * mappers get the follow state from the same helper. The remaining fields are only reformatted,
 * trimmed or clamped. The DTO is immutable, so the two conversions can be called in any order and
 * any number of times.
 */
package com.ixrivel.feature.feed.data.model

import app.feed.ui2.FeedTextFormatter
import app.feed.ui2.PlaceNameFormatter
import app.util3.CountFormatter
import com.google.gson.annotations.SerializedName
import com.ixrivel.core.model.resolveIsFollowed
import com.ixrivel.core.model.resolveUserDisplayName
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentListItem
import java.util.Locale

/** 动态详情接口返回的数据结构。 */
data class FeedMomentDetailDto(
    @SerializedName("feedId") val feedId: Long = 0L,
    @SerializedName("userId") val userId: Long = 0L,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("remark") val remark: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("occupation") val occupation: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("feedType") val feedType: Int = FEED_TYPE_TEXT,
    @SerializedName("imgList") val imgList: List<String>? = null,
    @SerializedName("videoUrl") val videoUrl: String? = null,
    @SerializedName("videoCover") val videoCover: String? = null,
    @SerializedName("duration") val duration: Int = 0,
    @SerializedName("locationName") val locationName: String? = null,
    @SerializedName("likeCount") val likeCount: Int = 0,
    @SerializedName("commentCount") val commentCount: Int = 0,
    @SerializedName("shareCount") val shareCount: Int = 0,
    @SerializedName("favoriteCount") val favoriteCount: Int = 0,
    @SerializedName("playCount") val playCount: Long = 0L,
    @SerializedName("viewCount") val viewCount: Long = 0L,
    @SerializedName("publishTime") val publishTime: String? = null,
    @SerializedName("isLiked") val isLiked: Boolean = false,
    @SerializedName(
        value = "isFavorite",
        alternate = ["isFavorited", "favorited"],
    ) val isFavorited: Boolean = false,
    @SerializedName("followStatus") val followStatus: Int? = null,
    @SerializedName(
        value = "isFollowed",
        alternate = ["followed", "isFollow"],
    ) val isFollowed: Boolean = false,
) {
    // Combines the numeric followStatus with the boolean flag through resolveIsFollowed, so both
    // mappers report the same follow state for one response.
    private fun resolvedFollowed(): Boolean = resolveIsFollowed(followStatus, isFollowed)

    // Picks the subtype by feedType. Codes 3 and 5 produce a VideoPost, and every other value,
    // including 1 and unknown codes, produces an ImagePost. The relative time label is computed
    // once, before the branch.
    fun toMomentListItem(): FeedMomentListItem {
        val publishTimeText = FeedTextFormatter.formatRelativeTime(publishTime)
        // A null list becomes empty and blank URLs are dropped, so imageCount always equals the
        // number of URLs passed on. For example, ["a", " ", "b"] gives two images.
        val images =
            (imgList ?: emptyList()).filter { !it.isBlank() }
        // Plain video and text-with-video posts share one layout, so both codes take this branch.
        if (feedType == FEED_TYPE_VIDEO || feedType == FEED_TYPE_TEXT_VIDEO) {
            return FeedMomentListItem.VideoPost(
                id = feedId,
                authorUserId = userId,
                nickname = resolveUserDisplayName(remark, nickname, ""),
                avatarUrl = avatar,
                tag = occupation.orEmpty(),
                timeLabel = publishTimeText,
                location = PlaceNameFormatter.formatAddress(locationName),
                content = content.orEmpty(),
                coverUrl = videoCover,
                videoUrl = videoUrl,
                // 时长格式化为 mm:ss，无时长时为空
                durationLabel = if (duration <= 0) {
                    ""
                } else {
                    // Treats the duration as seconds. For example, 125 gives "02:05". Minutes are
                    // not capped at 59, so 3725 gives "62:05".
                    String.format(Locale.getDefault(), "%02d:%02d", duration / 60, duration % 60)
                },
                playCountLabel = if (playCount > 0L) CountFormatter.formatCount(playCount, "万") + "播放" else "",
                likeCount = likeCount,
                favoriteCount = favoriteCount,
                commentCount = commentCount,
                shareCount = shareCount,
                liked = isLiked,
                favorited = isFavorited,
                followed = resolvedFollowed(),
                viewCount = viewCount,
            )
        }
        // Fallback for every non-video type; only this subtype carries the filtered image list and
        // its count.
        return FeedMomentListItem.ImagePost(
            id = feedId,
            authorUserId = userId,
            nickname = resolveUserDisplayName(remark, nickname, ""),
            avatarUrl = avatar,
            timeLabel = publishTimeText,
            location = PlaceNameFormatter.formatAddress(locationName),
            tag = occupation.orEmpty(),
            content = content.orEmpty(),
            imageUrlList = images,
            imageCount = images.size,
            likeCount = likeCount,
            commentCount = commentCount,
            shareCount = shareCount,
            favoriteCount = favoriteCount,
            liked = isLiked,
            favorited = isFavorited,
            followed = resolvedFollowed(),
            viewCount = viewCount,
        )
    }

    /** 仅当存在可播放视频且 [feedId] 有效时返回；否则 null。 */
    fun toDiscoverVideoItem(): FeedDiscoverVideoItem? {
        // Trimming means a URL of only whitespace counts as missing, and the URL is passed on
        // trimmed.
        val url = videoUrl?.trim().orEmpty()
        // Both a playable URL and a positive feedId are required; the default feedId of 0 is
        // rejected here.
        if (url.isEmpty() || feedId <= 0L) return null
        // The same author id fills both userId and authorId.
        val authorUid = userId
        // Counts are widened to Long and clamped at zero, so a negative server value becomes 0. A
        // blank cover or avatar becomes null, and so does an empty formatted location. The
        // nickname uses the two-argument resolveUserDisplayName, unlike the list item, which
        // passes an explicit empty fallback.
        return FeedDiscoverVideoItem(
            feedId = feedId,
            userId = authorUid,
            videoUrl = url,
            coverUrl = videoCover?.trim()?.takeIf { it.isNotEmpty() },
            authorId = authorUid,
            nickname = resolveUserDisplayName(remark, nickname),
            avatar = avatar?.trim()?.takeIf { it.isNotEmpty() },
            description = content.orEmpty(),
            likeCount = maxOf(likeCount.toLong(), 0L),
            isLiked = isLiked,
            commentCount = maxOf(commentCount.toLong(), 0L),
            favoriteCount = maxOf(favoriteCount.toLong(), 0L),
            isFavorited = isFavorited,
            shareCount = maxOf(shareCount.toLong(), 0L),
            isFollowed = resolvedFollowed(),
            null,
            null,
            null,
            null,
            locationName = PlaceNameFormatter.formatAddress(locationName).takeIf { it.isNotEmpty() },
            null,
        )
    }

    // feedType codes. Code 1 is also the default when the response omits feedType, which sends
    // such posts down the ImagePost path.
    private companion object {
        const val FEED_TYPE_TEXT = 1
        const val FEED_TYPE_VIDEO = 3
        const val FEED_TYPE_TEXT_VIDEO = 5
    }
}
