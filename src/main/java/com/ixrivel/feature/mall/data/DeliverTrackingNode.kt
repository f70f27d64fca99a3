package com.ixrivel.feature.mall.data

/**
 * 【物流轨迹】轨迹单节点。
 */
data class DeliverTrackingNode(
    val time: String = "",
    val context: String = "",
    val ftime: String = "",
    val status: String = "",
    val location: String = "",
    val statusCode: String = "",
)
