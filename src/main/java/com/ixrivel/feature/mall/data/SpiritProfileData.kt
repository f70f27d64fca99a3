/*
 * Holds the profile fields as Gson-mapped properties, each keyed to its own name. Defaults fill
 * any key missing from the payload: for example, a missing score reads as 5.0 and a missing
 * deliveryMinutes as 30.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

data class SpiritProfileData(
    @SerializedName("spiritUserId") val spiritUserId: Long = 0L,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("fansCount") val fansCount: Int = 0,
    @SerializedName("score") val score: Double = 5.0,
    @SerializedName("likeCount") val likeCount: Int = 0,
    @SerializedName("monthlySales") val monthlySales: Int = 0,
    @SerializedName("deliveryMinutes") val deliveryMinutes: Int = 30,
    @SerializedName("positiveRate") val positiveRate: Int = 0
)
