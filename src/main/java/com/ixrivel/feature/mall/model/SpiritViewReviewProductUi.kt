package com.ixrivel.feature.mall.model

/** 商品评论条目 */
data class SpiritViewReviewProductUi(
    val productName: String,
    val imageUrl: String,
    val score: Float,
    val content: String,
)
