/*
 * Gson model of one Spirit ad slot; every field is nullable and defaults to null, so absent keys
 * leave null values.
 */
package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * slotId goes through SpiritAdSlotIdAdapter, so a numeric or string id arrives as a trimmed
 * String, or as null when blank.
 */
data class SpiritAdSlotDto(
  @SerializedName("slotId")
  @JsonAdapter(SpiritAdSlotIdAdapter::class)
  val slotId: String? = null,
  @SerializedName("areaCode")
  val areaCode: String? = null,
  @SerializedName("imageUrl")
  val imageUrl: String? = null,
  @SerializedName("imageWidth")
  val imageWidth: Int? = null,
  @SerializedName("imageHeight")
  val imageHeight: Int? = null,
  @SerializedName("sortNo")
  val sortNo: Int? = null,
  @SerializedName("landingUrl")
  val landingUrl: String? = null,
  @SerializedName("articleTitle")
  val articleTitle: String? = null
)
