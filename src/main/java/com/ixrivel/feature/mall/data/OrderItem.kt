/*
 * Models one line of a mall order as Gson reads it from JSON, covering product and SKU,
 * quantities, amounts, review and after-sale state. Many fields carry SerializedName alternates so
 * the same property fills from several key spellings; if a payload holds more than one of them,
 * Gson keeps whichever it reads last. Every constructor parameter has a default, so Kotlin also
 * emits a no-argument constructor, and keys absent from the JSON keep these defaults.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName
import com.ixrivel.core.model.mall.ServiceLabel

/**
 * The review and after-sale fields are nullable and default to null, so "never sent" stays
 * distinct from a real zero score or status. The property serviceLabel is bound to the JSON key
 * "serviceTag", not to its own name.
 */
data class OrderItem(
    val orderItemNo: String = "",
    val orderStatus: Int = 0,
    @SerializedName(value = "shopId", alternate = ["storeId", "merchantId"])
    val shopId: String = "",
    val productId: String = "",
    val skuId: String = "",
    val productName: String = "",
    val primaryImageUrl: String = "",
    val specText: String = "",
    val quantity: Int = 0,
    val stockQty: Int = 0,
    val amount: Double = 0.0,
    @SerializedName(value = "payAmount", alternate = ["pay_amount", "actualPayAmount"])
    val payAmount: Double = 0.0,
    @SerializedName(value = "refundableAmount", alternate = ["refundable_amount", "canRefundAmount"])
    val refundableAmount: Double = 0.0,
    @SerializedName(
        value = "freightAmount",
        alternate = ["freight", "shippingFee", "shipping_fee"],
    )
    val freightAmount: Double = 0.0,
    @SerializedName(
        value = "rewardPoints",
        alternate = ["reward_points", "pointsReward", "points_reward"],
    )
    val rewardPoints: Double = 0.0,
    val cornerTag: ServiceLabel? = null,
    @SerializedName(value = "serviceTag", alternate = ["serviceTags", "tags"])
    val serviceLabel: List<ServiceLabel> = emptyList(),
    @SerializedName(value = "isProductComment", alternate = ["productCommented", "commented"])
    val isProductComment: Boolean = false,
    @SerializedName(value = "productScore", alternate = ["score", "commentScore", "rating"])
    val productScore: Double? = null,
    @SerializedName(
        value = "commentContent",
        alternate = ["content", "comment", "reviewContent", "productComment"],
    )
    val commentContent: String? = null,
    @SerializedName(value = "isRefund", alternate = ["refunded", "refundSuccess"])
    val isRefund: Boolean = false,
    @SerializedName(value = "aftersaleNo", alternate = ["afterSaleNo", "after_sale_no"])
    val aftersaleNo: String? = null,
    @SerializedName(value = "aftersaleStatus", alternate = ["afterSaleStatus"])
    val aftersaleStatus: Int? = null,
    @SerializedName(value = "aftersaleStatusDesc", alternate = ["afterSaleStatusDesc"])
    val aftersaleStatusDesc: String? = null,
)
