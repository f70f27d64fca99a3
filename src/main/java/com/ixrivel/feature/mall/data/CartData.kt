/*
 * Cart contents: a SKU count and items grouped by shop.
 */
package com.ixrivel.feature.mall.data

data class CartData(
    val skuCount: Int = 0,
    val shopGroups: List<ShopGroup> = emptyList(),
)
