/*
 * Immutable state for the product list screen, including its refresh, error and cart SKU count.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.core.model.mall.CategoryProductItem

/**
 * The defaults start with an empty list, no settled first screen, no more items and no error.
 */
data class MallSpiritProductPurchaseUiState(
    val list: List<CategoryProductItem> = emptyList(),
    val firstScreenSettled: Boolean = false,
    val hasMore: Boolean = false,
    val errorMessage: String? = null,
    val isPullRefreshing: Boolean = false,
    val cartSkuCount: Int = 0,
)
