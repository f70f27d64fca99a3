/*
 * Groups one store's checkout products with its buyer note; only storeId and storeName must be
 * supplied.
 */
package com.ixrivel.feature.mall.data

data class CheckoutStorePayload(
    val storeId: String,
    val storeName: String,
    val shopImageUrl: String = "",
    val products: List<CheckoutProductPayload> = emptyList(),
    val buyerNote: String = "",
    val spiritUserId: Long? = null,
)
