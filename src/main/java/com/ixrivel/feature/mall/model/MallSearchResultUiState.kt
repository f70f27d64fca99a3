/*
 * Holds one immutable snapshot of the search result screen. Every field has a default, so a
 * no-argument instance is an empty first state: waterfall layout, default sort and filters, no
 * further pages and no error.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.core.model.mall.CategoryProductItem
import com.ixrivel.feature.mall.data.MallSearchFilters

data class MallSearchResultUiState(
    val keyword: String = "",
    val list: List<CategoryProductItem> = emptyList(),
    val sortOption: MallSearchSortOption = MallSearchSortOption.COMPREHENSIVE_RECOMMEND,
    val filters: MallSearchFilters = MallSearchFilters(),
    val layoutMode: MallSearchResultLayoutMode = MallSearchResultLayoutMode.WATERFALL,
    val firstScreenSettled: Boolean = false,
    val hasMore: Boolean = false,
    val errorMessage: String? = null
)
