/*
 * Holds one purchasable variant of a product, parsed by Gson. It carries the variant's prices,
 * stock, weight, volume and points, plus the spec values that select it.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

/**
 * The image URL is filled from "imageUrl" or from any of its listed alternate JSON keys.
 */
data class ProductSku(
    val skuId: Long = 0, val specVals: List<SkuSpecVal> = emptyList(),
    val skuName: String = "", val specAttr: String = "",
    val salePrice: Double = 0.0, val originPrice: Double = 0.0,
    val stockQty: Int = 0, val lockedStockQty: Int = 0,
    val weight: Double = 0.0, val volume: Double = 0.0,
    val rewardPoints: Double = 0.0,
    /** SKU 主图。 */
    @SerializedName(
        value = "imageUrl",
        alternate = ["image_url", "skuImageUrl", "sku_image_url", "skuPic", "sku_pic", "primaryImageUrl", "picUrl"],
    )
    val imageUrl: String = "",
)
