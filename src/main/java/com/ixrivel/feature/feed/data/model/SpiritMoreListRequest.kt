/*
 * Gson-mapped request body with coordinates, an optional city and an optional sessionToken, a key
 * the list responses also carry.
 */
package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

data class SpiritMoreListRequest(
    @SerializedName("lng") val lng: Double,
    @SerializedName("lat") val lat: Double,
    @SerializedName("city") val city: String? = null,
    @SerializedName("sessionToken") val sessionToken: String? = null,
)
