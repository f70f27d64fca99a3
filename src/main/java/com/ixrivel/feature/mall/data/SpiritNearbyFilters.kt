/*
 * Immutable filter state for the nearby list; every field defaults to null, which means no
 * restriction.
 */
package com.ixrivel.feature.mall.data

/**
 * 附近列表筛选态（与经纬度等请求参数分离）
 */
data class SpiritNearbyFilters(
    val gender: Int? = null,
    val radius: Int? = null,
    val minRadius: Int? = null,
    val minAge: Int? = null,
    val maxAge: Int? = null,
    /** 0/1/null 不限 */
    val workStatus: Int? = null,
    /** 综合评分阈值：null=默认排序，SCORE_ALL(-1.0)=全部排序，>0 为分段筛选 */
    val score: Double? = null,
    /** 职业关键词 */
    val occupation: String? = null,
    /** 关键词搜索 */
    val keyword: String? = null,
) {
    /**
     * Negative, so a score > 0.0 check treats sort-all the same as the default.
     */
    companion object {
        /** 全部排序 */
        const val SCORE_ALL: Double = -1.0
    }
}
