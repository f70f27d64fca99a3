/*
 * Immutable state for the order list screen, starting with an empty list, hasMore false, no
 * load-more failure and no error toast.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.feature.mall.data.OrderInfo

data class MallSpiritOrderListUiState(
    val list: List<OrderInfo> = emptyList(),
    val firstScreenSettled: Boolean = false,
    val hasMore: Boolean = false,
    val isPullRefreshing: Boolean = false,
    val loadMoreFailed: Boolean = false,
    val errorToast: String? = null,
)
