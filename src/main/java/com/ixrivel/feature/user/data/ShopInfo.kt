package com.ixrivel.feature.user.data

/**
 * 我的店铺
 */
data class ShopInfo(
    val shopId: Long = 0,
    val shopName: String? = null,
    val shopImageUrl: String? = null,
    val shopLogoUrl: String? = null,
    val shopStatus: Int = 0,
    val shopScore: Double = 0.0,
    val totalSalesCount: Long = 0L,
    val productImageUrls: List<String> = emptyList(),
    val productIds: List<String> = emptyList()
)
