package com.ixrivel.feature.mall.data

/** 空字段由 [toApiQuery] 填充默认 radius。 */
data class PeopleNearbyFilters(
    val gender: Int? = null,
    /** 最大距离 */
    val radius: Int? = null,
    /** 最小距离 */
    val minRadius: Int? = null,
    val minAge: Int? = null,
    val maxAge: Int? = null,
    /** 0 离线，1 在线 */
    val onlineStatus: Int? = null,
    /** 职业 */
    val occupation: String? = null,
    val keyword: String? = null,
)
