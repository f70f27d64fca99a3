/*
 * Checks a publish draft against its already uploaded media and builds the FeedPublishRequest for
 * it. Any rejection comes back as a Result failure holding an IllegalArgumentException. A post
 * must carry exactly one kind of media, either images or a video. The feed type code depends on
 * that media kind and on whether the trimmed description is blank, and video posts also need a
 * URL, a cover and a duration. A shared base request fills in location, visibility, the Youvision
 * flag and the linked product, and each branch then copies it with its own media fields.
 */
package com.ixrivel.feature.feed.data

import app.location2.LocationHelper
import com.ixrivel.feature.feed.data.model.FeedPublishRequest
import com.ixrivel.feature.feed.model.FeedPublishDraft
import com.ixrivel.feature.feed.model.FeedPublishVisibility

object FeedPublishRequestMapper {
    /**
     * Results produced by the uploads before mapping. A null or blank videoUrl counts as no video.
     */
    data class UploadedMedia(
        val imageUrls: List<String> = emptyList(),
        val videoUrl: String? = null,
        val videoCover: String? = null,
        val durationSeconds: Int? = null,
    )

    fun map(
        draft: FeedPublishDraft,
        isYouvision: Boolean,
        uploaded: UploadedMedia,
    ): Result<FeedPublishRequest> {
        val normalizedContent = draft.description.trim()
        val hasImages = uploaded.imageUrls.isNotEmpty()
        val hasVideo = !uploaded.videoUrl.isNullOrBlank()

        /**
         * This check rejects posts with no media, and the next one rejects posts with both kinds,
         * so every later step sees exactly one kind.
         */
        if (!hasImages && !hasVideo) {
            return Result.failure(IllegalArgumentException("missing media"))
        }
        if (hasImages && hasVideo) {
            return Result.failure(IllegalArgumentException("video and images are mutually exclusive"))
        }

        val feedType = resolveFeedType(
            content = normalizedContent,
            hasVideo = hasVideo,
            hasImages = hasImages,
        ) ?: return Result.failure(IllegalArgumentException("unsupported feedType"))
        if (hasVideo) {
            val videoUrl = uploaded.videoUrl?.trim().orEmpty()
            val videoCover = uploaded.videoCover?.trim().orEmpty()
            val videoDuration = uploaded.durationSeconds
            // The duration must lie in 3..121 inclusive: 2 or 122 fails and 121 passes. A blank
            // cover also fails, even when the video URL is present.
            if (
                videoUrl.isEmpty() ||
                videoCover.isEmpty() ||
                videoDuration == null ||
                videoDuration < 3 ||
                videoDuration > 121
            ) {
                return Result.failure(IllegalArgumentException("invalid video payload"))
            }
            return Result.success(
                buildBaseRequest(
                    draft = draft,
                    isYouvision = isYouvision,
                    feedType = feedType,
                    content = normalizedContent,
                )
                    .copy(
                        videoUrl = videoUrl,
                        videoCover = videoCover,
                        duration = videoDuration,
                    )
            )
        }

        /**
         * Image posts send the uploaded URL list unchanged and in its original order.
         */
        return Result.success(
            buildBaseRequest(
                draft = draft,
                isYouvision = isYouvision,
                feedType = feedType,
                content = normalizedContent,
            )
                .copy(
                    imgList = uploaded.imageUrls,
                )
        )
    }

    private fun buildBaseRequest(
        draft: FeedPublishDraft,
        isYouvision: Boolean,
        feedType: Int,
        content: String,
    ): FeedPublishRequest {
        val location = draft.location
        // The coordinates count only when a location exists and LocationHelper accepts its lat and
        // lng. Otherwise lat, lng and the location name are all sent as null.
        val hasValidCoordinate = location?.let { current ->
            LocationHelper.isValidCoordinate(current.lat, current.lng)
        } == true
        // The name is also dropped when it is blank, even if the coordinates are valid.
        val apiLocationName = location
            ?.toApiLocationName()
            ?.takeIf { hasValidCoordinate && it.isNotBlank() }
        // isYouvision is sent as 1 or 0, and a blank description is sent as null rather than as an
        // empty string.
        return FeedPublishRequest(
            feedType = feedType,
            visibility = draft.visibility.toApiValue(),
            isYouvision = if (isYouvision) 1 else 0,
            content = content.takeIf { it.isNotBlank() },
            lng = location?.lng?.takeIf { hasValidCoordinate },
            lat = location?.lat?.takeIf { hasValidCoordinate },
            locationName = apiLocationName,
            showcaseItemId = draft.linkedProduct?.id,
        )
    }

    /**
     * Maps media and text to codes: a video gives 3 without text and 5 with text, and images give
     * 2 without text and 4 with text. For example, images plus "hello" gives 4.
     */
    private fun resolveFeedType(
        content: String,
        hasVideo: Boolean,
        hasImages: Boolean,
    ): Int? {
        val hasContent = content.isNotBlank()
        return when {
            hasVideo && !hasContent -> 3
            hasVideo && hasContent -> 5
            hasImages && !hasContent -> 2
            hasImages && hasContent -> 4
            else -> null
        }
    }

    /**
     * Visibility codes are public 1, friends 2 and private 3.
     */
    private fun FeedPublishVisibility.toApiValue(): Int {
        return when (this) {
            com.ixrivel.feature.feed.model.FeedPublishVisibility.PUBLIC -> 1
            com.ixrivel.feature.feed.model.FeedPublishVisibility.FRIENDS -> 2
            com.ixrivel.feature.feed.model.FeedPublishVisibility.PRIVATE -> 3
        }
    }
}
