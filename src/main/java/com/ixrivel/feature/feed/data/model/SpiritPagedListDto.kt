/*
 * Holds one page of nearby spirits and the city the list belongs to.
 */
package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

/**
 * Because hasMore defaults to false, a response without the flag reads as the last page.
 */
data class SpiritPagedListDto(
    @SerializedName("hasMore")
    val hasMore: Boolean = false,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("list")
    val list: List<SpiritNearbyItemDto> = emptyList(),
)
