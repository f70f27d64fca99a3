/*
 * Gson-mapped body for a partner recruitment application; intentDesc defaults to null, which Gson
 * omits on output unless it is set.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

data class PartnerRecruitApplyRequest(
    @SerializedName("name") val name: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("districtCode") val districtCode: String,
    @SerializedName("intentDesc") val intentDesc: String? = null
)
