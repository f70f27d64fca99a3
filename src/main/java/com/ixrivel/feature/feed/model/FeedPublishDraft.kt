/*
 * An immutable snapshot of a post being composed; the defaults describe an empty public post with
 * no media and no filter.
 */
package com.ixrivel.feature.feed.model

import android.net.Uri

data class FeedPublishDraft(
    val description: String = "",
    val imageUris: List<Uri> = emptyList(),
    val videoUri: Uri? = null,
    val location: FeedPublishLocation? = null,
    val visibility: FeedPublishVisibility = FeedPublishVisibility.PUBLIC,
    val linkedProduct: FeedPublishProduct? = null,
    val cameraFilter: FeedPublishCameraFilter = FeedPublishCameraFilter.NONE,
)
