package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

/** 按店铺分组的购物车商品 */
data class ShopGroup(
    val shopId: Long = 0,
    val shopName: String = "",
    @SerializedName(value = "shopImageUrl", alternate = ["shopLogoUrl", "shop_logo_url", "shop_image_url"])
    val shopImageUrl: String? = null,
    val shopChecked: Boolean = false,
    val items: List<CartItem> = emptyList()
)
