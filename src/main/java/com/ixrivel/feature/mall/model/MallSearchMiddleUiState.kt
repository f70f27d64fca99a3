package com.ixrivel.feature.mall.model

import com.ixrivel.feature.mall.data.HotSearchData

/**
 * 搜索页中间区域的 UI 状态。
 */
data class MallSearchMiddleUiState(
    val loaded: Boolean = false,
    val data: HotSearchData? = null,
    val errorMessage: String? = null,
)
