/*
 * Holds one page of linkable products, plus a flag saying whether more pages follow.
 */
package com.ixrivel.feature.feed.data

import com.ixrivel.feature.feed.model.FeedPublishProduct

data class FeedLinkableProductsPage(
    val products: List<FeedPublishProduct>,
    val hasMore: Boolean,
)
