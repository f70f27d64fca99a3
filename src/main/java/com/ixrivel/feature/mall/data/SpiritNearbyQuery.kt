package com.ixrivel.feature.mall.data

/** 合并定位与筛选后的查询快照 */
data class SpiritNearbyQuery(
    val lng: Double,
    val lat: Double,
    val city: String? = null,
    val keyword: String? = null,
    val pageNo: Int = 1,
    val pageSize: Int = 20,
)
