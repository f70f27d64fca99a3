/*
 * Holds one page of seckill products, with an optional flag for whether more pages exist.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName
import com.ixrivel.core.model.mall.CategoryProductItem

/**
 * hasMore also reads "has_more" and stays null if neither key is present.
 */
data class SeckillProductData(
    @SerializedName(value = "hasMore", alternate = ["has_more"])
    val hasMore: Boolean? = null,
    val products: List<CategoryProductItem> = emptyList(),
)
