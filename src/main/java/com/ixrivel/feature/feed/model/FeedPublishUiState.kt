/*
 * Immutable screen state where every field has a default, so a no-argument instance has empty
 * lists, a blank query and all flags false.
 */
package com.ixrivel.feature.feed.model

/**
 * Update it with copy so the fields you don't name keep their current values.
 */
data class FeedPublishUiState(
    val locations: List<FeedPublishLocation> = emptyList(),
    val products: List<FeedPublishProduct> = emptyList(),
    val hasMoreProducts: Boolean = false,
    val isLoadingProducts: Boolean = false,
    val isLoadingMoreProducts: Boolean = false,
    val locationQuery: String = "",
    val isLoadingLocations: Boolean = false,
    val isPublishing: Boolean = false,
)
