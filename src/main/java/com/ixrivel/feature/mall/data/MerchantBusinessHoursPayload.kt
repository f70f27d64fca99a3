package com.ixrivel.feature.mall.data

/** 商家营业时间。 */
data class MerchantBusinessHoursPayload(
    val days: List<String> = emptyList(),
    val timeStart: String = "",
    val timeEnd: String = "",
)
