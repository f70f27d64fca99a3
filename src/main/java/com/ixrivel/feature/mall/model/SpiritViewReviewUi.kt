package com.ixrivel.feature.mall.model

/** 灵镜图评价正文页状态。 */
data class SpiritViewReviewUi(
    val isLoading: Boolean = false,
    val serviceScore: Float = 5f,
    val deliveryScore: Float = 5f,
    val products: List<SpiritViewReviewProductUi> = emptyList(),
    val errorMessage: String? = null,
)
