package com.ixrivel.feature.mall.data

/** 橱窗商品预览 */
data class ShowcasePreview(
    val imageUrl: String? = null,
    val salePrice: Double = 0.0,
)
