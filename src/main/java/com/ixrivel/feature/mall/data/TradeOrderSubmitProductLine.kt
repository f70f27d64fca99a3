/*
 * Holds one order line's product, SKU and quantity; only cartId may be null.
 */
package com.ixrivel.feature.mall.data

data class TradeOrderSubmitProductLine(
    val cartId: Long? = null,
    val productId: Long,
    val skuId: Long,
    val quantity: Int,
)
