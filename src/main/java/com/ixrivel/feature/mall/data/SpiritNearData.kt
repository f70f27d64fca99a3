/*
 * A page of nearby users with an optional city name and a hasMore flag saying whether further
 * pages follow.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

data class SpiritNearData(
    @SerializedName("hasMore") val hasMore: Boolean = false,
    @SerializedName("city") val city: String? = null,
    @SerializedName("list") val list: List<NearSpiritUser> = emptyList(),
)
