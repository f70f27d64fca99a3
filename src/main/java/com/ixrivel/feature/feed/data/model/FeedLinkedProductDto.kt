/*
 * Gson model of a product linked to a feed, carrying showcase item, product, SKU and shop ids plus
 * a display name, an image and a sale price.
 */
package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so a missing id reads as 0 and a missing price as 0.0, the same as a
 * real zero.
 */
data class FeedLinkedProductDto(
    @SerializedName("showcaseItemId")
    val showcaseItemId: Long = 0,
    @SerializedName("productId")
    val productId: Long = 0,
    @SerializedName("skuId")
    val skuId: Long = 0,
    @SerializedName("shopId")
    val shopId: Long = 0,
    @SerializedName("productName")
    val productName: String? = null,
    @SerializedName("productImage")
    val productImage: String? = null,
    @SerializedName("salePrice")
    val salePrice: Double = 0.0
)
