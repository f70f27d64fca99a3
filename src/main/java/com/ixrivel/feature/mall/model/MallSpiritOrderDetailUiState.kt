/*
 * Immutable state for the order detail screen: detail starts null, and the product and order-info
 * sections both start expanded.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.feature.mall.data.OrderDetailData

data class MallSpiritOrderDetailUiState(
    val detail: OrderDetailData? = null,
    val productsExpanded: Boolean = true,
    val orderInfoExpanded: Boolean = true,
    val firstScreenSettled: Boolean = false,
    val isPullRefreshing: Boolean = false,
    val errorMessage: String? = null,
)
