package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName
import com.ixrivel.core.model.mall.ServiceLabel

/** 购物车商品 */
data class CartItem(
    val cartId: Long = 0,
    val productId: Long = 0,
    val skuId: Long = 0,
    val shopId: Long = 0,
    val productName: String = "",
    val primaryImageUrl: String = "",
    val specText: String = "",
    val salePrice: Double = 0.0,
    val originPrice: Double = 0.0,
    val quantity: Int = 0,
    val checked: Boolean = false,
    val itemState: Int = 0,
    val stockQty: Int = 0,
    val cornerTag: ServiceLabel? = null,
    val serviceLabel: List<ServiceLabel> = emptyList(),
    @SerializedName(value = "givePointValue", alternate = ["giftPoints", "pointsGain", "point_gain", "give_point_value"])
    val givePointValue: Double = 0.0,
    @SerializedName(value = "rewardPoints", alternate = ["reward_points", "pointsReward", "points_reward"])
    val rewardPoints: Double = 0.0,
    @SerializedName(value = "weight", alternate = ["skuWeight", "freight", "freightAmount", "shippingFee", "shipping_fee"])
    val weight: Double = 0.0
)
