/*
 * Loads a user's marketing coupons page by page, turns each coupon into a display row and reports
 * every outcome as a one-shot event on a shared flow. loadRecords is the single entry point: it
 * checks the in-flight and hasMore flags, fetches page 1 for a fresh or swipe load or nextPageNo
 * for load-more, then updates the accumulated rows and page counter before emitting. A first page
 * replaces the list, while a later page sends only its new rows for appending. The in-flight flag
 * is cleared in a finally block, so a fetch that throws does not block later calls.
 */
package com.ixrivel.feature.mall.model

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.Coupon
import com.ixrivel.feature.mall.data.MallCouponUsageRecord
import com.ixrivel.feature.mall.data.promoRuleLabel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.mall.repository.MallRepository

/**
 * 券使用记录分页与列表整形。
 */
class MallCouponUsageHistoryViewModel(
    private val mallHomeRepository: MallRepository,
    private val appContext: Context,
) : BaseViewModel() {

    /**
     * Emit never suspends: once 32 events are pending, the oldest is dropped. With no replay, any
     * event emitted while nothing is collecting is lost.
     */
    private val _events = MutableSharedFlow<MallCouponUsageHistoryUiEvent>(
        extraBufferCapacity = 32,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<MallCouponUsageHistoryUiEvent> = _events.asSharedFlow()

    /**
     * Holds every row loaded so far, in page order. It is cleared by a fresh load, whether it
     * succeeds or fails, and decides whether a load-more error gets reported.
     */
    private val accumulated = mutableListOf<MallCouponUsageRecord>()
    /**
     * Holds the page the next load-more asks for. A fresh page sets it to 2, and it only advances
     * when a load-more page returns rows.
     */
    private var nextPageNo = 1
    private var hasMore = false
    /**
     * Stays true from the start of a request until its finally block, so overlapping calls are
     * dropped, not queued.
     */
    private var listInFlight = false

    /**
     * Only "EXPIRED" gets the expired empty text. Any other status, whether "USED" or unknown,
     * gets the used text.
     */
    private fun emptyMessageResFor(apiStatus: String): Int =
        if (apiStatus == STATUS_EXPIRED) {
            R.string.mall_coupon_usage_history_empty_expired
        } else {
            R.string.mall_coupon_usage_history_empty_used
        }

    /**
     * [fromSwipe] 为 true 时由下拉刷新发起；非加载更多且非下拉时启用首屏 loading。
     */
    fun loadRecords(
        userId: String,
        apiStatus: String,
        statusPillLabel: String,
        isLoadMore: Boolean,
        fromSwipe: Boolean,
    ) {
        // A dropped swipe would leave its spinner showing, so a dismiss event is sent.
        if (listInFlight) {
            if (fromSwipe) viewModelScope.launch {
                _events.emit(MallCouponUsageHistoryUiEvent.DismissSwipeRefresh)
            }
            return
        }
        // Only load-more is gated by hasMore, and a fresh load always runs. Because hasMore starts
        // false, a load-more before a successful first page does nothing.
        if (isLoadMore && !hasMore) {
            if (fromSwipe) viewModelScope.launch {
                _events.emit(MallCouponUsageHistoryUiEvent.DismissSwipeRefresh)
            }
            return
        }
        // This is set before launching, so a second call made before the coroutine starts is still
        // rejected.
        listInFlight = true
        // The full-screen loading is shown only for the initial, non-swipe load.
        val enableFirstScreen = !isLoadMore && !fromSwipe
        launch(
            showLoading = enableFirstScreen,
        ) {
            try {
                val page = if (isLoadMore) nextPageNo else 1
                if (!isLoadMore) nextPageNo = 1
                // The page size is fixed at 20.
                when (val r = mallHomeRepository.fetchMarketingCouponsPage(userId, page, apiStatus, 20)) {
                    is Resource.Success -> {
                        // Every row gets the same status label supplied by the caller, not a
                        // status read from the coupon.
                        val items = r.data.records.map { it.toUsageRow(statusPillLabel) }
                        hasMore = r.data.hasMore
                        // A first page replaces all rows, and the event gets a copy so later
                        // appends do not change it. Setting nextPageNo to 2 makes the next
                        // load-more fetch page 2.
                        if (!isLoadMore) {
                            accumulated.clear()
                            accumulated.addAll(items)
                            nextPageNo = 2
                            _events.emit(
                                MallCouponUsageHistoryUiEvent.PageDone(
                                    fromSwipe = fromSwipe,
                                    isLoadMore = false,
                                    success = true,
                                    replaceAll = true,
                                    items = accumulated.toList(),
                                    hasMore = hasMore,
                                    emptyMessageRes = emptyMessageResFor(apiStatus),
                                    firstScreenSettled = true,
                                    errorToast = null,
                                ),
                            )
                        } else {
                            // An empty load-more page ends paging even when the server reports
                            // more. For example, if page 3 returns 0 rows with hasMore true,
                            // hasMore becomes false and nextPageNo stays 3.
                            if (items.isNotEmpty()) {
                                accumulated.addAll(items)
                                nextPageNo += 1
                            } else {
                                hasMore = false
                            }
                            _events.emit(
                                MallCouponUsageHistoryUiEvent.PageDone(
                                    fromSwipe = fromSwipe,
                                    isLoadMore = true,
                                    success = true,
                                    replaceAll = false,
                                    items = items,
                                    hasMore = hasMore,
                                    emptyMessageRes = emptyMessageResFor(apiStatus),
                                    firstScreenSettled = true,
                                    errorToast = null,
                                ),
                            )
                        }
                    }
                    is Resource.Error -> {
                        // On a first-page failure the list is emptied, the error empty text is
                        // shown, and the toast is the trimmed message, or null if it is blank.
                        if (!isLoadMore) {
                            accumulated.clear()
                            _events.emit(
                                MallCouponUsageHistoryUiEvent.PageDone(
                                    fromSwipe = fromSwipe,
                                    isLoadMore = false,
                                    success = false,
                                    replaceAll = true,
                                    items = emptyList(),
                                    hasMore = false,
                                    emptyMessageRes = R.string.mall_coupon_usage_history_empty_error,
                                    firstScreenSettled = true,
                                    errorToast = r.msg?.trim()?.takeIf { it.isNotEmpty() },
                                ),
                            )
                        } else if (accumulated.isNotEmpty()) {
                            // This is reported only when rows are already shown. nextPageNo is
                            // unchanged, so a retry asks for the same page.
                            _events.emit(
                                MallCouponUsageHistoryUiEvent.LoadMoreError(r.msg?.trim()),
                            )
                        }
                    }
                    // A Loading result emits nothing, and the finally block still clears the flag.
                    Resource.Loading -> Unit
                }
            } finally {
                listInFlight = false
            }
        }
    }

    /**
     * A null or blank name falls back to a string resource, a null expiry becomes an empty string,
     * and a null discount becomes 0.0.
     */
    private fun Coupon.toUsageRow(statusPill: String): MallCouponUsageRecord {
        val couponName = couponName?.trim().orEmpty().ifEmpty {
            appContext.getString(R.string.mall_coupon_list_item_name_fallback)
        }
        val time = expireTime?.trim().orEmpty()
        val amount = expectedDiscountAmount ?: 0.0
        val rules = promoRuleLabel(appContext)
        return MallCouponUsageRecord(
            title = couponName,
            validity = time,
            amountYuan = amount,
            rule = rules,
            statusPill = statusPill,
        )
    }

    /**
     * These are the status values passed to the repository; only STATUS_EXPIRED is compared here.
     */
    companion object {
        const val STATUS_USED = "USED"
        const val STATUS_EXPIRED = "EXPIRED"
    }
}
