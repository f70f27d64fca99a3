package com.ixrivel.feature.feed.data

import feed.discover.spirit.FeedDiscoverSpiritItemUi

/**
 * 发现灵「更多」分页。
 *
 * @property sessionToken 服务端分页 session，可为空。
 */
data class SpiritMorePage(
    val items: List<FeedDiscoverSpiritItemUi>,
    val sessionToken: String?,
    val city: String,
)
