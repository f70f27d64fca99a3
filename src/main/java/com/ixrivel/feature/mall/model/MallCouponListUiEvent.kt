package com.ixrivel.feature.mall.model

import com.ixrivel.feature.mall.data.Coupon

/**
 * Events for the full coupon list UI.
 */
sealed interface MallCouponListUiEvent {

    /** Outcome of a first-page or load-more request. */
    data class CouponsPageDone(
        /** Whether this load was triggered from swipe-to-refresh. */
        val fromSwipe: Boolean,
        val isLoadMore: Boolean,
        val success: Boolean,
        val replaceAll: Boolean,
        val items: List<Coupon>,
        val hasMore: Boolean,
        val emptyMessageRes: Int,
        val firstScreenSettled: Boolean,
        val errorToast: String?
    ) : MallCouponListUiEvent

    /**
     * Sent only when a load-more fails while the list already holds items. The message is trimmed
     * and may be null or empty.
     */
    data class LoadMoreError(val message: String?) : MallCouponListUiEvent

    /**
     * Sent when load-more is asked for after the last response reported no further pages.
     */
    data object LoadMoreNoMoreData : MallCouponListUiEvent

    /** Tells the UI to stop the swipe-refresh indicator when a swipe load is not carried out. */
    data object DismissSwipeRefresh : MallCouponListUiEvent
}
