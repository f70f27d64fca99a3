/*
 * Maps delivery stages to icons and derives the status text and stage shown for a delivery. Stage
 * detection joins the status strings and matches Chinese and English keywords in a fixed priority
 * order. The detail-level helpers prefer the latest track's own fields and fall back to node data
 * or the order's delivery status.
 */
package com.ixrivel.feature.mall.data

import androidx.annotation.DrawableRes
import com.ixrivel.R

@DrawableRes
fun DeliverTrackStatusKind.iconRes(): Int = when (this) {
    DeliverTrackStatusKind.DELIVERING -> R.drawable.delivering_material_light
    DeliverTrackStatusKind.PICKUP -> R.drawable.deliver_pickup
    DeliverTrackStatusKind.SIGNED -> R.drawable.deliver_sign
    DeliverTrackStatusKind.ORDERED -> R.drawable.order_placed_material_light
    DeliverTrackStatusKind.WAREHOUSE -> R.drawable.in_warehouse_material_light
    // TRANSIT and UNKNOWN share the in-transit icon, so an unrecognised stage is drawn like a
    // shipment on its way.
    DeliverTrackStatusKind.TRANSIT,
    DeliverTrackStatusKind.UNKNOWN,
    -> R.drawable.in_transit
}

@DrawableRes
fun DeliverTrackStatusKind.iconBackgroundRes(active: Boolean): Int =
    if (active) R.drawable.shape_oval_red else R.drawable.shape_oval_gray

/** 按清关状态与最新轨迹/快递状态显示物流文案，两者不同时以两个空格相连。 */
fun DeliverDetailData.displayStatusDesc(): String {
    val customsDesc = displayCustomsStatusDesc()
    // Tracking text falls back from the latest track's current description to the latest node's
    // label, skipping its "—" placeholder, and then to deliveryStatusDesc.
    val trackingDesc = latestTrack?.currentStatusDesc?.trim().orEmpty()
        .ifEmpty { latestNode()?.displayStatusLabel().takeIf { it != "—" }.orEmpty() }
        .ifEmpty { deliveryStatusDesc.trim() }
    return when {
        // Both parts are shown only when they differ: "清关中" and "运输中" give "清关中  运输中", while equal
        // texts are shown once.
        customsDesc.isNotEmpty() && trackingDesc.isNotEmpty() && customsDesc != trackingDesc ->
            "$customsDesc  $trackingDesc"
        customsDesc.isNotEmpty() -> customsDesc
        trackingDesc.isNotEmpty() -> trackingDesc
        else -> ""
    }
}

/** 清关/海关状态。 */
fun DeliverDetailData.displayCustomsStatusDesc(): String =
    latestTrack?.customsStatusDesc?.trim().orEmpty()

/**
 * A stage derived from the node wins unless it is UNKNOWN. Otherwise keywords are matched on the
 * track's current description (or its customs description) and its current status (or its customs
 * status).
 */
fun DeliverDetailData.displayStatusKind(): DeliverTrackStatusKind =
    latestNode()?.statusKind()?.takeIf { it != DeliverTrackStatusKind.UNKNOWN }
        ?: resolveDeliverTrackStatusKind(
            statusDesc = latestTrack?.currentStatusDesc.orEmpty()
                .ifEmpty { displayCustomsStatusDesc() },
            currentStatus = latestTrack?.currentStatus.orEmpty()
                .ifEmpty { latestTrack?.customsStatus.orEmpty() },
        )

fun DeliverTrackNode.displayStatusLabel(): String =
    statusDesc.trim().ifEmpty { status.trim() }.ifEmpty { "—" }

fun resolveDeliverTrackStatusKind(
    status: String = "",
    statusDesc: String = "",
    detail: String = "",
    currentStatus: String = "",
): DeliverTrackStatusKind {
    // Fields are joined with spaces so that a keyword cannot be formed from the end of one field
    // and the start of the next.
    val combined = buildString {
        append(status.trim()).append(' ')
        append(statusDesc.trim()).append(' ')
        append(currentStatus.trim()).append(' ')
        append(detail.trim())
    }
    // The first match wins, so later stages are tested first: "已揽收 派送中" yields DELIVERING, not
    // PICKUP.
    return when {
        combined.containsAny("签收", "已签收", "signed", "投柜", "驿站") ->
            DeliverTrackStatusKind.SIGNED

        combined.containsAny("派件", "派送", "delivering", "delivery") ->
            DeliverTrackStatusKind.DELIVERING

        combined.containsAny("揽收", "已揽收", "picked", "pickup") ->
            DeliverTrackStatusKind.PICKUP

        // Customs wording counts as TRANSIT.
        combined.containsAny("清关", "海关", "customs") ||
            combined.containsAny("在途", "运输", "转运", "干线", "发往", "到达", "intransit", "transit") ->
            DeliverTrackStatusKind.TRANSIT

        combined.containsAny("仓库", "备货", "warehouse") ->
            DeliverTrackStatusKind.WAREHOUSE

        combined.containsAny("下单", "已下单", "ordered", "order") ->
            DeliverTrackStatusKind.ORDERED

        else -> DeliverTrackStatusKind.UNKNOWN
    }
}

fun DeliverTrackNode.statusKind(): DeliverTrackStatusKind =
    resolveDeliverTrackStatusKind(status, statusDesc, detail)

/**
 * Case-insensitive substring test that returns true as soon as any keyword occurs.
 */
private fun String.containsAny(vararg keywords: String): Boolean =
    keywords.any { contains(it, ignoreCase = true) }
