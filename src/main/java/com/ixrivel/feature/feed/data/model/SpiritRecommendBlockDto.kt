/*
 * Holds recommended spirit items under the "spirits" key.
 */
package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

/**
 * The list defaults to empty rather than null.
 */
data class SpiritRecommendBlockDto(
    @SerializedName("spirits")
    val spirits: List<SpiritRecommendItemDto> = emptyList(),
)
