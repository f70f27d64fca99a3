/*
 * Product entry for a shop listing; both ids are required and imageUrl defaults to empty.
 */
package com.ixrivel.feature.user.data

data class MineShopProductItem(
    val productId: Long,
    val shopId: Long,
    val imageUrl: String = "",
)
