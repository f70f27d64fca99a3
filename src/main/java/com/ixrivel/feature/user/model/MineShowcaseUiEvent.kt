/*
 * Defines what the showcase view model broadcasts to its screen: stop a swipe-refresh spinner,
 * deliver a finished page load, or report a failed load-more.
 */
package com.ixrivel.feature.user.model

import com.ixrivel.core.model.mall.CategoryProductItem

/** 「我」个人 tab 商品广场列表的 UI 层事件（由 VM 广播）。 */
sealed interface MineShowcaseUiEvent {
    data object DismissSwipeRefresh : MineShowcaseUiEvent

    /**
     * When replaceAll is true, items is the whole list to show; otherwise it is only the new page
     * to append.
     */
    data class PageDone(
        val fromSwipe: Boolean,
        val isLoadMore: Boolean,
        val success: Boolean,
        val replaceAll: Boolean,
        val items: List<CategoryProductItem>,
        val hasMore: Boolean,
        val emptyMessageRes: Int,
        val firstScreenSettled: Boolean,
        /** 首屏请求失败时的 Toast。 */
        val errorToast: String?,
    ) : MineShowcaseUiEvent

    data class LoadMoreError(val message: String?) : MineShowcaseUiEvent
}
