package com.ixrivel.feature.feed.model

/**
 * Carries the coordinates and the flattened location name sent to the API.
 */
data class FeedPublishLocationApiPayload(
    val lng: Double,
    val lat: Double,
    val locationName: String,
)
