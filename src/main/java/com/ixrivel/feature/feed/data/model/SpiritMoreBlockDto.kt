/*
 * Gson-mapped block holding an optional session token and spirit items; a missing spirits key
 * leaves an empty list.
 */
package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

data class SpiritMoreBlockDto(
    @SerializedName("sessionToken") val sessionToken: String? = null,
    @SerializedName("spirits") val spirits: List<SpiritMoreItemDto> = emptyList(),
)
