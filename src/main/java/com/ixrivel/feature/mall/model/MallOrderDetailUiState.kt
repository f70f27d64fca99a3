/*
 * Immutable snapshot of the order detail screen. Every field has a default, so
 * MallOrderDetailUiState() is an empty, idle state with no error, and changes are made through
 * copy.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.feature.mall.data.DeliverDetailData
import com.ixrivel.feature.mall.data.MallOrderDetailItem
import com.ixrivel.feature.mall.data.OrderDetailData

data class MallOrderDetailUiState(
    val detail: OrderDetailData? = null,
    val deliverDetail: DeliverDetailData? = null,
    val listItems: List<MallOrderDetailItem> = emptyList(),
    val loading: Boolean = false,
    val errorMessage: String? = null,
    val swipeFinished: Boolean = false
)
