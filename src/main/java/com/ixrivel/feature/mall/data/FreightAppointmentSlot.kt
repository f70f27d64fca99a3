/*
 * Holds one time window: string start and end times plus a freight amount.
 */
package com.ixrivel.feature.mall.data

data class FreightAppointmentSlot(
    val startTime: String = "",
    val endTime: String = "",
    val freightAmount: Double = 0.0,
)
