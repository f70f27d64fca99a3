/*
 * One page of discover feed items, with a flag saying whether more pages follow.
 */
package com.ixrivel.feature.feed.data.model

data class FeedDiscoverPage<T>(
    val items: List<T>,
    val hasMore: Boolean,
)
