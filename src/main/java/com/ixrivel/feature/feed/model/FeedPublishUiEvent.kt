/*
 * A closed set of three one-off events; a when over it is exhaustive without an else branch.
 */
package com.ixrivel.feature.feed.model

sealed interface FeedPublishUiEvent {
    data object PublishSucceeded : FeedPublishUiEvent
    data object VideoEncodeSucceeded : FeedPublishUiEvent
    data object VideoEncodeFailed : FeedPublishUiEvent
}
