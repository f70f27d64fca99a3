/*
 * Plain product record with no Gson annotations; only subsidyAmount and stock are optional,
 * defaulting to null.
 */
package com.ixrivel.feature.mall.data

data class Product(
    val productId: Long,
    val shopId: Long,
    val skuId: Long,
    val productName: String,
    val primaryImageUrl: String,
    val salePrice: Double,
    val originPrice: Double,
    val subsidyAmount: Double? = null,
    val sortNo: Int,
    val status: String,
    val jumpUrl: String,
    val stock: Int? = null
)
