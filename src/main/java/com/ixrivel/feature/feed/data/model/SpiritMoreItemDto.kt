/*
 * Gson-mapped entry for one user, used in the spirit lists of both the block and the paged
 * responses.
 */
package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor that Gson uses; absent keys
 * leave userId and workStatus at 0.
 */
data class SpiritMoreItemDto(
    @SerializedName("userId") val userId: Long = 0L,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("coverBackground") val coverBackground: String? = null,
    @SerializedName("heatScore") val heatScore: Double? = null,
    @SerializedName("distance") val distance: Double? = null,
    @SerializedName("occupation") val occupation: String? = null,
    @SerializedName("workStatus") val workStatus: Int = 0,
    @SerializedName("displayTags") val displayTags: List<String>? = null,
)
