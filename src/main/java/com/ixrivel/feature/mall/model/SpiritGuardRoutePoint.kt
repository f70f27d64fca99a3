package com.ixrivel.feature.mall.model

/** 守护轨迹折线点 */
data class SpiritGuardRoutePoint(
    val lat: Double,
    val lng: Double,
)
