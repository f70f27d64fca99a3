/*
 * Gson model of the Spirit discover payload, which groups three optional blocks: nearby online,
 * recommended spirits and more spirits.
 */
package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

data class SpiritDiscoverDataDto(
  @SerializedName("nearbyOnline") val nearbyOnline: SpiritNearbyOnlineDto? = null,
  /** 推荐妖灵块 */
  @SerializedName("recommendSpirits") val recommendSpirits: SpiritRecommendBlockDto? = null,
  @SerializedName("moreSpirits") val moreSpirits: SpiritMoreBlockDto? = null
)
