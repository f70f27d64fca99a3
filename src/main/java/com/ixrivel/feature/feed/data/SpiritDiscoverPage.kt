/*
 * Holds one discover load: the online count, nearby online entries, recommended ranks, the "more"
 * items and a nullable session id.
 */
package com.ixrivel.feature.feed.data

import feed.discover.spirit.FeedDiscoverSpiritItemUi
import feed.discover.spirit.FeedDiscoverSpiritOnlineUi
import feed.discover.spirit.SpiritRankUi

data class SpiritDiscoverPage(
    val onlineCount: Int,
    val nearbyOnline: List<FeedDiscoverSpiritOnlineUi>,
    val recommend: List<SpiritRankUi>,
    val more: List<FeedDiscoverSpiritItemUi>,
    /** 本次发现流会话 id */
    val sessionToken: String?,
)
