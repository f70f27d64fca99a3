package com.ixrivel.feature.user.model

import com.ixrivel.feature.user.ui.mine.data.MineVideoGridItem

/** 「我的」页灵感 Tab：用户瀑布流 */
data class MineSpiritAccountUiState(
        val list: List<MineVideoGridItem> = emptyList(),
        val firstScreenSettled: Boolean = false,
        val hasMore: Boolean = false,
        val loadMoreFailed: Boolean = false,
        val errorToast: String? = null,
)
