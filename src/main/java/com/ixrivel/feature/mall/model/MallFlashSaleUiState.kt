package com.ixrivel.feature.mall.model

import com.ixrivel.core.model.mall.CategoryProductItem

/**
 * 秒杀专场的状态快照。
 */
data class MallFlashSaleUiState(
    val products: List<CategoryProductItem> = emptyList(),
    val sessionId: String? = null,
    val seckillChannel: String = "",
    val firstScreenSettled: Boolean = false,
    val hasMore: Boolean = false,
    val errorMessage: String? = null,
    val isPullRefreshing: Boolean = false,
    val countdownRevision: Int = 0,
    val countdownStartSeconds: Long = 0L
)
