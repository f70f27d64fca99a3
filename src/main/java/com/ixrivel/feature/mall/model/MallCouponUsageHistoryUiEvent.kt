/*
 * Defines the one-shot events the coupon usage history view model sends to its screen: a finished
 * page load carrying rows and list state, a load-more failure message, and a request to stop the
 * swipe-refresh spinner.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.feature.mall.data.MallCouponUsageRecord

/** 券使用记录页的一次性 UI 事件。 */
sealed interface MallCouponUsageHistoryUiEvent {

    data class PageDone(
        val fromSwipe: Boolean,
        val isLoadMore: Boolean,
        val success: Boolean,
        /** 是否用 [items] 整体替换列表（第一页结果） */
        val replaceAll: Boolean,
        val items: List<MallCouponUsageRecord>,
        val hasMore: Boolean,
        val emptyMessageRes: Int,
        val firstScreenSettled: Boolean,
        /** 第一页 Error 时下发的 toast */
        val errorToast: String?,
    ) : MallCouponUsageHistoryUiEvent

    data class LoadMoreError(val message: String?) : MallCouponUsageHistoryUiEvent

    data object DismissSwipeRefresh : MallCouponUsageHistoryUiEvent
}
