package com.ixrivel.feature.feed.data

import feed.discover.spirit.FeedDiscoverSpiritItemUi

/** 发现灵「灵魂附近」分页。 */
data class SpiritNearbyPage(
    val items: List<FeedDiscoverSpiritItemUi>,
    val hasMore: Boolean,
    val city: String,
)
