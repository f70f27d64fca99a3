/*
 * Gson-mapped response page with an optional session token and city; a missing list key yields an
 * empty list.
 */
package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

data class SpiritMorePagedListDto(
    @SerializedName("sessionToken") val sessionToken: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("list") val list: List<SpiritMoreItemDto> = emptyList(),
)
