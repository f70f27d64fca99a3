/*
 * Response that pairs an online count with a list of nearby spirits.
 */
package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

/**
 * Absent keys leave a count of zero and an empty list.
 */
data class SpiritNearbyOnlineDto(
    @SerializedName("onlineCount")
    val onlineCount: Int = 0,
    @SerializedName("spirits")
    val spirits: List<SpiritNearbyItemDto> = emptyList(),
)
