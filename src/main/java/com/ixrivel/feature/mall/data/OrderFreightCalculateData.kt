package com.ixrivel.feature.mall.data

/**
 * 运费预估响应数据。
 */
data class OrderFreightCalculateData(
    val shopGroups: List<OrderFreightShopResult> = emptyList(),
    val totalFreightAmount: Double = 0.0,
    val immediateStartTime: String? = null,
    val immediateEndTime: String? = null,
    val appointmentSchedule: List<FreightAppointmentDay> = emptyList(),
    val prodChannelTypes: List<Int>? = null
)
