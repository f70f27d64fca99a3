/*
 * Gson request body for querying one page of nearby spirits around a coordinate.
 */
package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only lng and lat are required, and a call that omits paging asks for page 1 with 20 items.
 */
data class SpiritNearbyListRequest(
    @SerializedName("lng") val lng: Double,
    @SerializedName("lat") val lat: Double,
    @SerializedName("city") val city: String? = null,
    @SerializedName("keyword") val keyword: String? = null,
    @SerializedName("pageNo") val pageNo: Int = 1,
    @SerializedName("pageSize") val pageSize: Int = 20,
)
