/*
 * Holds optional search price bounds; only set bounds reach the API map.
 */
package com.ixrivel.feature.mall.data

/**
 * 搜索结果筛选条件。
 */
data class MallSearchFilters(
    val minPrice: Long? = null,
    val maxPrice: Long? = null,
) {
    val isActive: Boolean
        get() = minPrice != null || maxPrice != null

    /**
     * Null bounds are omitted entirely.
     */
    fun toApiMap(): Map<String, Any> = buildMap {
        minPrice?.let { put("minPrice", it) }
        maxPrice?.let { put("maxPrice", it) }
    }
}
