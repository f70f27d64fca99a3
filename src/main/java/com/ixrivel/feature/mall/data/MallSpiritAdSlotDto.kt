package com.ixrivel.feature.mall.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/** 单条运营位。 */
data class MallSpiritAdSlotDto(
    @JsonAdapter(MallSpiritAdSlotIdAdapter::class) @SerializedName("slotId") val slotId: String? = null,
    @SerializedName("areaCode") val areaCode: String? = null,
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("imageWidth") val imageWidth: Int? = null,
    @SerializedName("imageHeight") val imageHeight: Int? = null,
    @SerializedName("sortNo") val sortNo: Int? = null,
    @SerializedName("landingUrl") val landingUrl: String? = null,
    @SerializedName("articleTitle") val articleTitle: String? = null,
)
