/*
 * Gson model for one page of Youvision feeds; hasMore reads either the camelCase or the snake_case
 * key.
 */
package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

data class FeedUserYouvisionListPageDto(
  @SerializedName(value = "hasMore", alternate = ["has_more"]) val hasMore: Boolean? = null,
  @SerializedName("list") val list: List<FeedUserYouvisionFeedDto> = emptyList()
)
