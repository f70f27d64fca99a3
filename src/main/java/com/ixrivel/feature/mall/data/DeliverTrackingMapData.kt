/*
 * Models a parsed tracking response and adapts it to the detail screen.
 * parseDeliverTrackingMapData turns raw JSON into DeliverTrackingMapData. withTrackingTimeline
 * converts its nodes to DeliverTrackNode and merges them into a DeliverDetailData's latestTrack.
 * Small helpers pick the destination, carrier name and display time.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.Gson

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

/**
 * 【物流轨迹】收件目的地名称，缺省时取当前所在地。
 */
fun DeliverTrackingMapData.displayDestination(): String {
    /**
     * Returns empty when neither the destination nor the current location has a name.
     */
    return routeInfo?.to?.name?.trim().orEmpty().ifEmpty { routeInfo?.cur?.name?.trim().orEmpty() }
}

/** 【物流轨迹】快递公司编码转中文名称。 */
fun resolveExpressCompanyName(code: String): String {
    // Matching ignores case and surrounding whitespace. Unknown codes return the trimmed input
    // unchanged, so " ZTO " gives "ZTO".
    val normalized = code.trim().lowercase()
    return when (normalized) {
        "zhongtong" -> "中通快递"
        "youshu" -> "优速快递"
        "shentong" -> "申通快递"
        "yuantong" -> "圆通速递"
        "shunfeng" -> "顺丰速运"
        "jd" -> "京东物流"
        "sf" -> "顺丰速运"
        "yd" -> "优速快递"
        "yt" -> "圆通速递"
        "zt" -> "中通快递"
        "ems" -> "EMS"
        "sto" -> "申通快递"
        "jitu" -> "极兔速递"
        "yunda" -> "韵达快递"
        "debangkuaidi" -> "德邦快递"
        "jtexpress" -> "极兔速递"
        else -> code.trim()
    }
}

/**
 * Treats the first entry of data as the newest; returns null when data is empty.
 */
fun DeliverTrackingMapData.latestNode(): DeliverTrackingNode? = data.firstOrNull()

fun DeliverTrackingMapData.displayExpressName(): String =
    resolveExpressCompanyName(com)

/**
 * Uses time, falling back to ftime when time is blank.
 */
fun DeliverTrackingNode.displayTime(): String =
    time.trim().ifEmpty { ftime.trim() }

/** 【物流轨迹】将单条轨迹节点转为详情页时间线展示模型。 */
fun DeliverTrackingNode.toDeliverTrackNode(): DeliverTrackNode =
    DeliverTrackNode(
        displayTime(),
        status.trim(),
        "",
        context.trim(),
        location.trim(),
    )

/** 【物流轨迹】将轨迹响应合并到详情页 latestTrack。 */
fun DeliverDetailData.withTrackingTimeline(
    tracking: DeliverTrackingMapData,
): DeliverDetailData {
    // Nodes with no time, detail or status are dropped. If none remain, the receiver is returned
    // as it is, keeping any existing timeline.
    val nodes = tracking.data.map { it.toDeliverTrackNode() }
        .filter { it.time.isNotEmpty() || it.detail.isNotEmpty() || it.status.isNotEmpty() }
    if (nodes.isEmpty()) return this
    // When there is no existing latestTrack, one is built from the tracking number and company
    // code.
    val base = latestTrack ?: DeliverLatestTrack(
        tracking.nu,
        tracking.com,
    )
    // Nodes are replaced as a whole, and the response's trail URL replaces the existing one only
    // when it is non-blank.
    return copy(
        latestTrack = base.copy(
            trailUrl = tracking.trailUrl.trim().ifEmpty { base.trailUrl },
            nodes = nodes,
        ),
    )
}

fun parseDeliverTrackingMapData(raw: String?): DeliverTrackingMapData? {
    // Null or blank input returns null early, and malformed JSON yields null instead of throwing.
    val json = raw?.trim().orEmpty().ifEmpty { return null }
    return runCatching { Gson().fromJson(json, DeliverTrackingMapData::class.java) }.getOrNull()
}
