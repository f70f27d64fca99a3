/*
 * Gson-mapped request body with a longitude, a latitude and an optional city.
 */
package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

data class SpiritDiscoverRequest(
    @SerializedName("lng") val lng: Double,
    @SerializedName("lat") val lat: Double,
    @SerializedName("city") val city: String? = null,
)
