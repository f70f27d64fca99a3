/*
 * Gson-mapped record of one nearby spirit, which serves as the element type of both the online and
 * the paged list responses.
 */
package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin provides a no-argument constructor, so keys absent
 * from the JSON keep 0 or null.
 */
data class SpiritNearbyItemDto(
    @SerializedName("userId")
    val userId: Long = 0L,
    @SerializedName("nickname")
    val nickname: String? = null,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("coverBackground")
    val coverBackground: String? = null,
    @SerializedName("heatScore")
    val heatScore: Double? = null,
    @SerializedName("distance")
    val distance: Double? = null,
    @SerializedName("occupation")
    val occupation: String? = null,
    @SerializedName("workStatus")
    val workStatus: Int = 0,
    @SerializedName("displayTags")
    val displayTags: List<String>? = null,
)
