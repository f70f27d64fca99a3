/*
 * Holds one page of category products plus a flag for further pages, under either key spelling.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName
import com.ixrivel.core.model.mall.CategoryProductItem

/**
 * hasMore stays null when the key is absent, which differs from false.
 */
data class ProductPageData(
    @SerializedName(value = "hasMore", alternate = ["has_more"])
    val hasMore: Boolean? = null,
    @SerializedName(value = "records", alternate = ["products"])
    val records: List<CategoryProductItem> = emptyList(),
)
