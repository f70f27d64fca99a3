/*
 * One product's comment inside the detail response, with a nullable score and text that may arrive
 * under any of three keys.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

data class SpiritProductCommentDetailItem(
    val orderItemNo: String = "",
    val productId: String = "",
    val shopId: String = "",
    val productScore: Double? = null,
    @SerializedName(value = "content", alternate = ["commentContent", "comment"])
    val content: String = ""
)
