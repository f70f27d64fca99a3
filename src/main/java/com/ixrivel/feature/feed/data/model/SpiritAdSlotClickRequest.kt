package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

/** JSON 字段名使用 `slotId`（无下划线）。 */
data class SpiritAdSlotClickRequest(
  @SerializedName("slotId") val slotId: String
)
