/*
 * Holds one shipment's latest tracking snapshot: carrier, status and customs codes with
 * descriptions, pickup details, a list of DeliverTrackNode steps, and a success flag with a
 * message.
 */
package com.ixrivel.feature.mall.data

/**
 * Every property defaults to an empty string, false or an empty list, so it can be built with no
 * arguments.
 */
data class DeliverLatestTrack(
    val deliveryNo: String = "",
    val expressCompanyCode: String = "",
    val expressCompanyName: String = "",
    val currentStatus: String = "",
    val currentStatusDesc: String = "",
    val customsStatus: String = "",
    val customsStatusDesc: String = "",
    val isSigned: Boolean = false,
    val estimatedArrival: String = "",
    val trailUrl: String = "",
    val pickupCode: String = "",
    val pickupStation: String = "",
    val pickupAddress: String = "",
    val pickupStatus: String = "",
    val nodes: List<DeliverTrackNode> = emptyList(),
    val success: Boolean = false,
    val message: String = ""
)
