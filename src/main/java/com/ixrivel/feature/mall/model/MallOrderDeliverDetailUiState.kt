/*
 * Screen state for a delivery detail view: loaded detail or error, loading, timeline expansion and
 * swipe completion.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.feature.mall.data.DeliverDetailData

data class MallOrderDeliverDetailUiState(
    val detail: DeliverDetailData? = null,
    val loading: Boolean = false,
    val errorMessage: String? = null,
    val timelineExpanded: Boolean = false,
    val swipeFinished: Boolean = false,
)
