/*
 * Gson-mapped result of a partner recruitment application: its id, a numeric status with display
 * text, and creation time.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

data class PartnerRecruitApplyResult(
    @SerializedName("applyId") val applyId: String? = null,
    @SerializedName("status") val status: Int = 0,
    @SerializedName("statusText") val statusText: String? = null,
    @SerializedName("createTime") val createTime: String? = null
)
