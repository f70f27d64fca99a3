package com.ixrivel.feature.user.model

import com.ixrivel.feature.user.ui.mine.data.MineVideoGridItem

/**
 * 「喜欢」列表页 UI 状态。
 *
 *  - [loadMoreFailed]：上拉加载下一页失败。
 *  - [errorToast]：拉取失败时的提示文案（空白文案记为 null）。
 */
data class MineLikeUiState(
    val list: List<MineVideoGridItem> = emptyList(),
    val firstScreenSettled: Boolean = false,
    val hasMore: Boolean = false,
    val loadMoreFailed: Boolean = false,
    /** 非空时表示有待展示的失败提示，由 [MineLikeViewModel.consumeErrorFeedback] 清空。 */
    val errorToast: String? = null,
)
