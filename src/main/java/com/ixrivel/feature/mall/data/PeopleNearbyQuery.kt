package com.ixrivel.feature.mall.data

/** 附近的人查询参数（`onlineStatus`：1 在线） */
data class PeopleNearbyQuery(
    val lng: Double,
    val lat: Double,
    val radius: Int = 100,
    val minRadius: Int? = null,
    val gender: Int? = null,
    val minAge: Int? = null,
    val maxAge: Int? = null,
    val onlineStatus: Int? = null,
    val keyword: String? = null,
    /** 职业 */
    val occupation: String? = null,
    val pageNo: Int = 1,
    val pageSize: Int = 10,
)
