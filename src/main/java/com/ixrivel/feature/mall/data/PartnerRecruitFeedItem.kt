/*
 * One entry in the partner recruitment feed: a masked phone, city, submit date and a numeric
 * status with its display text.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

data class PartnerRecruitFeedItem(
    @SerializedName("phoneMask") val phoneMask: String? = null,
    @SerializedName("cityName") val cityName: String? = null,
    @SerializedName("submitDate") val submitDate: String? = null,
    @SerializedName("status") val status: Int = 0,
    @SerializedName("statusText") val statusText: String? = null
)
