/*
 * Page of favorite shops; alternate key names fill both fields, and records defaults to empty.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

data class ShopFavoriteData(
    @SerializedName(value = "hasMore", alternate = ["has_more"])
    val hasMore: Boolean? = null,
    @SerializedName(value = "records", alternate = ["categories", "shops", "list"])
    val records: List<ShopData> = emptyList()
)
