package com.ixrivel.feature.mall.model

/** 守护轨迹页 UI 状态（实时）。 */
data class SpiritGuardLiveUiState(
    val loading: Boolean = true,
    val valid: Boolean = false,
    val elfName: String = "",
    val elfAvatarUrl: String = "",
    val elfPhone: String = "",
    val destination: String = "",
    val lat: Double = 0.0,
    val lng: Double = 0.0,
    /** 目的地坐标；缺失为 NaN */
    val destLat: Double = Double.NaN,
    val destLng: Double = Double.NaN,
    val routePoints: List<SpiritGuardRoutePoint> = emptyList(),
    val routeEpoch: Long = 0L,
    val distanceKmText: String = "--",
    val etaMinutesText: String = "--",
    val updatedAgoSeconds: Long? = null,
    /** 已完成页：开始时间展示 */
    val endedStartText: String = "--",
    /** 已完成页：完成时间展示 */
    val endedFinishText: String = "--",
    /** 已完成页：用时（分钟） */
    val endedDurationMinutes: Long? = null,
    val errorMessage: String? = null,
)
