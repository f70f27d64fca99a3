package com.ixrivel.feature.mall.data

/** 预约配送日期。 */
data class FreightAppointmentDay(
    val date: String = "",
    val slots: List<FreightAppointmentSlot> = emptyList(),
)
