/*
 * Result of creating a payment order; payUrl is read from either "payUrl" or "pay_url" in the
 * JSON.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

data class PayOrderResult(
    val payOrderNo: String?,
    val bizOrderNo: String?,
    val payStatus: Int?,
    val payInfo: String?,
    @SerializedName("payUrl", alternate = ["pay_url"]) val payUrl: String?,
    val qrCode: String?
)
