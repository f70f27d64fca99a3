/*
 * Holds one shop's product lines for order submission, plus an optional coupon and buyer remark.
 */
package com.ixrivel.feature.mall.data

data class TradeOrderSubmitShopGroup(
    val shopId: Long? = null,
    val spiritUserId: Long? = null,
    val couponId: Long? = null,
    val buyerRemark: String? = null,
    val products: List<TradeOrderSubmitProductLine>,
)
