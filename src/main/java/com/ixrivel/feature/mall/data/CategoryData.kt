package com.ixrivel.feature.mall.data

/** 分类列表数据 */
data class CategoryData(
    val hasMore: Boolean = false,
    val categories: List<CategoryItem> = emptyList()
)
