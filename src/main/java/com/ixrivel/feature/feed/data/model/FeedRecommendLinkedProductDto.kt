/*
 * Describes the product attached to a feed item, read from its linkedProduct field.
 */
package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * salePrice is a BigDecimal, so a price like 19.90 keeps its exact decimal digits.
 */
data class FeedRecommendLinkedProductDto(
    @SerializedName("showcaseItemId") val showcaseItemId: Long = 0L,
    @SerializedName("productId") val productId: Long = 0L,
    @SerializedName("skuId") val skuId: Long = 0L,
    @SerializedName("shopId") val shopId: Long = 0L,
    @SerializedName("productName") val productName: String? = null,
    @SerializedName("productImage") val productImage: String? = null,
    @SerializedName("salePrice") val salePrice: BigDecimal? = null,
)
