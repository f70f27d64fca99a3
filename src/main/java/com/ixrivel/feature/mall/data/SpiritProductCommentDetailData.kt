/*
 * Comment details for one order as read by Gson, with defaults for any field missing from the
 * response.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

data class SpiritProductCommentDetailData(
    val orderNo: String = "",
    val spiritUserId: String = "",
    @SerializedName(value = "spiritServiceScore", alternate = ["serviceScore"])
    val spiritServiceScore: Double? = null,
    @SerializedName(value = "deliveryServiceScore", alternate = ["deliveryScore"])
    val deliveryServiceScore: Double? = null,
    val items: List<SpiritProductCommentDetailItem> = emptyList()
)
