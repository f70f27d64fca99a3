/*
 * Holds what the delivery map screen shows: tracking, optional order detail, loading and error
 * flags, and whether the timeline is expanded.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.feature.mall.data.DeliverDetailData
import com.ixrivel.feature.mall.data.DeliverTrackingMapData

data class MallOrderDeliverMapUiState(
    val tracking: DeliverTrackingMapData? = null,
    val deliverDetail: DeliverDetailData? = null,
    val loading: Boolean = false,
    val errorMessage: String? = null,
    val timelineExpanded: Boolean = false,
)
