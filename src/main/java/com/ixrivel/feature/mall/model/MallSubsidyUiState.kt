package com.ixrivel.feature.mall.model

import com.ixrivel.core.model.mall.CategoryProductItem

/** 补贴专区列表、排序与分页状态。 */
data class MallSubsidyUiState(
    val list: List<CategoryProductItem> = emptyList(),
    val sortTab: MallSubsidySortTab = MallSubsidySortTab.DEFAULT,
    val firstScreenSettled: Boolean = false,
    val hasMore: Boolean = false,
    val errorMessage: String? = null,
    val isPullRefreshing: Boolean = false,
)
