package com.ixrivel.feature.mall.data

/**
 * 物流轨迹地图数据。
 */
data class DeliverTrackingMapData(
    val message: String = "",
    /** 运单号 */
    val nu: String = "",
    /** 物流公司编码 */
    val com: String = "",
    val status: String = "",
    val data: List<DeliverTrackingNode> = emptyList(),
    val trailUrl: String = "",
    val arrivalTime: String = "",
    val totalTime: String = "",
    val remainTime: String = "",
    val routeInfo: DeliverTrackingRouteInfo? = null,
)
