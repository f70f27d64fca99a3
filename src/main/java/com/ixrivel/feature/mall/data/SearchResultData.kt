/*
 * Carries one page of search results, with the searched keyword and sort type.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName
import com.ixrivel.core.model.mall.CategoryProductItem

/**
 * hasMore stays null when no matching key is present, and items also accepts a "products" key.
 */
data class SearchResultData(
    val keyword: String = "",
    val sortType: Int = 0,
    @SerializedName(value = "hasMore", alternate = ["has_more"])
    val hasMore: Boolean? = null,
    @SerializedName(value = "items", alternate = ["products"])
    val items: List<CategoryProductItem> = emptyList(),
)
