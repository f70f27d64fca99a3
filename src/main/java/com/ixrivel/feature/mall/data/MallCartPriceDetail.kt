/*
 * Cart price totals; discounts up to 1e-6 count as no discount.
 */
package com.ixrivel.feature.mall.data

data class MallCartPriceDetail(
    val goodsOriginTotal: Double,
    val freight: Double,
    val discount: Double,
    val payableAfterDiscount: Double,
) {
    val hasDiscount: Boolean get() = discount > 1e-6
}
