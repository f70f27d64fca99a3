package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

/** 精灵推荐列表请求。 */
data class SpiritRecommendListRequest(
    /** 经度 */
    @SerializedName("lng")
    val lng: Double,
    /** 纬度 */
    @SerializedName("lat")
    val lat: Double,
    /** 城市，可选 */
    @SerializedName("city")
    val city: String? = null,
    /** 推荐标签，可选 */
    @SerializedName("recommendTag")
    val recommendTag: String? = null,
    @SerializedName("pageNo")
    val pageNo: Int = 1,
    @SerializedName("pageSize")
    val pageSize: Int = 20,
)
