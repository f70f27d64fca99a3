/*
 * Models a delivery detail record read from JSON with Gson, plus extension functions that turn it
 * into display and copy strings. Several values fall back to the nested latestTrack when the
 * top-level field is blank after trimming. The pickup helpers build on those resolved values, so
 * the station line and the copy text follow the same fallback rules.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and fields
 * missing from the JSON keep these defaults.
 */
data class DeliverDetailData(
    @SerializedName("deliveryId") val deliveryId: String = "",
    val orderNo: String = "",
    @SerializedName("shopId") val shopId: String = "",
    val expressCompanyCode: String = "",
    val expressCompanyName: String = "",
    val deliveryNo: String = "",
    val deliveryStatus: Int = 0,
    val deliveryStatusDesc: String = "",
    val shipMode: Int = 0,
    // sender
    val senderName: String = "",
    val senderPhone: String = "",
    val senderAddress: String = "",
    val cargoDesc: String = "",
    val packageWeight: Double = 0.0,
    val deliverTime: String = "",
    val signTime: String = "",
    val cancelStatus: Int = 0,
    val cancelReason: String = "",
    val freightAmount: Double = 0.0,
    val remark: String = "",
    // receiver
    val receiverName: String = "",
    val receiverPhone: String = "",
    val receiverAddress: String = "",
    // latest track
    val latestTrack: DeliverLatestTrack? = null,
    // pickup
    val pickupCode: String = "",
    val pickupStation: String = "",
    val pickupAddress: String = "",
    val pickupStatus: String = ""
)

/**
 * Trims the top-level value and uses the trimmed latestTrack value only if that leaves it empty; a
 * null track or field gives an empty string. The next four functions follow the same pattern.
 */
fun DeliverDetailData.resolvedExpressName(): String {
    return expressCompanyName.trim().ifEmpty { latestTrack?.expressCompanyName?.trim().orEmpty() }
}

fun DeliverDetailData.resolvedDeliveryNo(): String {
    return deliveryNo.trim().ifEmpty { latestTrack?.deliveryNo?.trim().orEmpty() }
}

fun DeliverDetailData.resolvedPickupCode(): String {
    return pickupCode.trim().ifEmpty { latestTrack?.pickupCode?.trim().orEmpty() }
}

fun DeliverDetailData.resolvedPickupStation(): String {
    return pickupStation.trim().ifEmpty { latestTrack?.pickupStation?.trim().orEmpty() }
}

fun DeliverDetailData.resolvedPickupAddress(): String {
    return pickupAddress.trim().ifEmpty { latestTrack?.pickupAddress?.trim().orEmpty() }
}

/**
 * Example: station "A" with address "B" gives "A | B", only "A" gives "A", and otherwise the
 * address is returned, which may be empty.
 */
fun DeliverDetailData.pickupStationAddressLine(): String {
    val station = resolvedPickupStation()
    val address = resolvedPickupAddress()
    return when {
        station.isNotEmpty() && address.isNotEmpty() -> "${station} | ${address}"
        station.isNotEmpty() -> station
        else -> address
    }
}

/**
 * Blank parts are dropped before joining with two spaces, so no stray separators appear; if all
 * three are blank the result is empty.
 */
fun DeliverDetailData.receiverAddressLine(): String {
    return listOf(receiverName.trim(), receiverPhone.trim(), receiverAddress.trim())
        .filter { it.isNotEmpty() }
        .joinToString(separator = "  ")
}

/**
 * Only the resolved pickup code is checked; station and address do not count.
 */
fun DeliverDetailData.hasPickupInfo(): Boolean {
    return resolvedPickupCode().isNotEmpty()
}

/**
 * Treats the first node in the track list as the latest; null when the track or its list is null,
 * or the list is empty.
 */
fun DeliverDetailData.latestNode(): DeliverTrackNode? {
    return latestTrack?.nodes?.firstOrNull()
}

fun DeliverDetailData.displayLatestDetail(): String {
    return latestNode()?.detail?.trim().orEmpty()
}

/**
 * The fixed label and the code are always written, even when the code is empty; the station line
 * is appended on a new line only when it is non-empty.
 */
fun DeliverDetailData.pickupCopyText(): String {
    val code = resolvedPickupCode()
    val stationAddressLine = pickupStationAddressLine()
    return buildString {
        append("取件码 ")
        append(code)
        if (stationAddressLine.isNotEmpty()) {
            append('\n')
            append(stationAddressLine)
        }
    }
}
