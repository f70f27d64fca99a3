package com.ixrivel.feature.feed.data

import feed.discover.spirit.FeedDiscoverSpiritItemUi

/** 发现灵「推荐」分页。 */
data class SpiritRecommendPage(
    val items: List<FeedDiscoverSpiritItemUi>,
    val hasMore: Boolean,
    val city: String,
)
