/*
 * Gson-serialized query for one page of points history in a month; every field must be given.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

data class PointsDetailGroupedRequest(
    @SerializedName("queryMonth")
    val queryMonth: String,
    @SerializedName("page")
    val page: Int,
    @SerializedName("pageSize")
    val pageSize: Int
)
