/*
 * Converts a picked location into the API payload, copying its coordinates and building the name
 * with toApiLocationName.
 */
package com.ixrivel.feature.feed.model

fun FeedPublishLocation.toApiPayload(): FeedPublishLocationApiPayload {
    return FeedPublishLocationApiPayload(
        lng = lng,
        lat = lat,
        locationName = toApiLocationName(),
    )
}
