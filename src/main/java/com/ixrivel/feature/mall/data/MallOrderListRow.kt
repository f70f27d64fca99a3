/*
 * Holds one order list entry with its shop, lead product, all products, total quantity and
 * optional pay deadline.
 */
package com.ixrivel.feature.mall.data

data class MallOrderListRow(
    val order: OrderInfo,
    val shop: OrderShopGroup,
    val product: OrderItem,
    val products: List<OrderItem>,
    val totalQuantity: Int,
    val payExpireAtMillis: Long? = null,
) {
    val showsPayCountdown: Boolean
        get() = order.orderStatus == 0 && payExpireAtMillis != null

    val isMultiProduct: Boolean
        get() = products.size > 1
}
