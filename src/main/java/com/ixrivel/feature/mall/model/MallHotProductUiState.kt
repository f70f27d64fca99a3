/*
 * Immutable snapshot of the hot product list: loaded items, active sort tab, first-load and paging
 * flags, pending error and pull-refresh indicator.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.core.model.mall.CategoryProductItem

data class MallHotProductUiState(
    val list: List<CategoryProductItem> = emptyList(),
    val sortTab: MallHotProductSortTab = MallHotProductSortTab.DEFAULT,
    val firstScreenSettled: Boolean = false,
    val hasMore: Boolean = false,
    val errorMessage: String? = null,
    val isPullRefreshing: Boolean = false,
)
