/*
 * Models one page of category products for Gson, which reads hasMore and products under either of
 * two JSON key names.
 */
package com.ixrivel.core.model.mall

import com.google.gson.annotations.SerializedName

data class CategoryProductData(
    @SerializedName(value = "hasMore", alternate = ["has_more"])
    val hasMore: Boolean? = null,
    @SerializedName(value = "products", alternate = ["items"])
    val products: List<CategoryProductItem> = emptyList(),
    val spiritUserId: String = "",
    val channelType: Int = 0,
)
