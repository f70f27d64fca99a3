package com.ixrivel.feature.mall.data

/**
 * 配送距离结果。
 */
data class DeliveryDistance(
    val originLng: Double? = null,
    val originLat: Double? = null,
    val destLng: Double? = null,
    val destLat: Double? = null,
    val distance: Double? = null,
)
