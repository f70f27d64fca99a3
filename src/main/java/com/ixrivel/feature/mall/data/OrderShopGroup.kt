package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

/**
 * 订单内按店铺/精神分组的商品。
 */
data class OrderShopGroup(
    @SerializedName(value = "shopId", alternate = ["storeId", "merchantId"])
    val shopId: String = "",
    val shopName: String = "",
    /** 精神商品时的商家 userId，优先作为交易店铺 id。 */
    val spiritUserId: String = "",
    /** 精神商品时的发布者名称，用作展示名。 */
    val spiritName: String = "",
    /** 发布者头像或店铺 logo。 */
    @SerializedName(
        value = "spiritAvatar",
        alternate = ["avatar", "avatarUrl", "spiritAvatarUrl", "shopLogo", "shopLogoUrl", "logoUrl"],
    )
    val avatarUrl: String = "",
    @SerializedName(value = "items", alternate = ["orderItems"])
    val items: List<OrderItem> = emptyList(),
)
