/*
 * Holds one process-wide draft that callers change only through update methods, each of which
 * replaces the draft with a copy that changes just its own fields. Images and video exclude each
 * other: a non-empty image list clears the video, and a video clears the images. The filter is
 * kept both on its own and inside the draft, so updateCameraFilter writes both, and reset returns
 * both to defaults.
 */
package com.ixrivel.feature.feed.model

import android.net.Uri

/** Feed 发布草稿的全局快照。 */
object FeedPublishDraftHolder {
    var draft: FeedPublishDraft = FeedPublishDraft()
        private set

    var cameraFilter: FeedPublishCameraFilter = FeedPublishCameraFilter.NONE
        private set

    fun reset() {
        draft = FeedPublishDraft()
        cameraFilter = FeedPublishCameraFilter.NONE
    }

    fun updateCameraFilter(filter: FeedPublishCameraFilter) {
        cameraFilter = filter
        draft = draft.copy(cameraFilter = filter)
    }

    fun updateDescription(value: String) {
        draft = draft.copy(description = value)
    }

    fun updateImages(uris: List<Uri>) {
        draft =
            if (uris.isEmpty()) {
                // An empty list only clears images and keeps any video.
                draft.copy(imageUris = emptyList())
            } else {
                draft.copy(
                    imageUris = uris,
                    videoUri = null,
                )
            }
    }

    fun updateVideo(uri: Uri?) {
        draft =
            if (uri == null) {
                // Null only clears the video and leaves images as they are.
                draft.copy(videoUri = null)
            } else {
                draft.copy(
                    videoUri = uri,
                    imageUris = emptyList(),
                )
            }
    }

    fun updateLocation(location: FeedPublishLocation?) {
        draft = draft.copy(location = location)
    }

    fun updateVisibility(visibility: FeedPublishVisibility) {
        draft = draft.copy(visibility = visibility)
    }

    fun updateLinkedProduct(product: FeedPublishProduct?) {
        draft = draft.copy(linkedProduct = product)
    }
}
