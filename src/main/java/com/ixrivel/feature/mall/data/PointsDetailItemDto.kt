/*
 * Gson model for one points record; since every field has a default, absent keys keep null or
 * zero.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

data class PointsDetailItemDto(
    @SerializedName("orderNo")
    val orderNo: String? = null,
    @SerializedName("pointsChange")
    val pointsChange: Double = 0.0,
    @SerializedName("pointsType")
    val pointsType: Int = 0,
    @SerializedName("orderType")
    val orderType: String? = null,
    @SerializedName("createTime")
    val createTime: String? = null
)
