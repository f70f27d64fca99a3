package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson leaves these
 * defaults for keys absent from the JSON. Only deliveryId and shopId keep their JSON key if the
 * property is renamed.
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
