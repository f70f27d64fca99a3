/*
 * Loads the list of available coupons page by page from the repository and reports each outcome to
 * the UI as events on a shared flow. loadCoupons is the only entry point. It rejects overlapping
 * requests through listInFlight and fetches page 1 or nextPageNo. It then updates accumulated,
 * hasMore and nextPageNo before emitting one event. A first-page load replaces the kept list and
 * resets paging, while a load-more adds to it. The in-flight flag is cleared in a finally block,
 * so a failed request does not block later loads.
 */
package com.ixrivel.feature.mall.model

import androidx.lifecycle.viewModelScope
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.Coupon
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.mall.repository.MallRepository

class MallCouponListViewModel(
    private val mallHomeRepository: MallRepository
) : BaseViewModel() {

    /**
     * With a full buffer the oldest event is dropped instead of suspending emit. With no replay,
     * events emitted while nothing collects are lost.
     */
    private val _events = MutableSharedFlow<MallCouponListUiEvent>(extraBufferCapacity = 32, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val events: SharedFlow<MallCouponListUiEvent> = _events.asSharedFlow()

    /**
     * Page number the next load-more asks for. It becomes 2 after a successful first page and
     * grows by one after each non-empty load-more page.
     */
    private var nextPageNo = 1
    /**
     * Starts false, so a load-more before any successful first page only gets LoadMoreNoMoreData.
     */
    private var hasMore = false
    // Whether load-more or refresh is in-flight (prevents concurrent requests)
    private var listInFlight = false
    /**
     * Holds every record loaded since the last successful first page. A first-page success emits a
     * copy of it, while load-more events carry only the new page.
     */
    private val accumulated = mutableListOf<Coupon>()

    companion object {
        const val COUPON_LIST_STATUS_AVAILABLE = "AVAILABLE"
    }

    /**
     * Loads coupon records (page [nextPageNo]); first page replaces the local list. Results are emitted on [events].
     * Ignores duplicate loads while one request is in-flight.
     */
    fun loadCoupons(userId: String, isLoadMore: Boolean, fromSwipe: Boolean) {
        // A swipe dropped here still gets DismissSwipeRefresh; otherwise its refresh indicator
        // would keep spinning.
        if (listInFlight) {
            if (fromSwipe) {
                viewModelScope.launch {
                    _events.emit(MallCouponListUiEvent.DismissSwipeRefresh)
                }
            }
            return
        }
        // No request is made once paging has ended. The UI is told there is no more data.
        if (isLoadMore && !hasMore) {
            viewModelScope.launch {
                if (fromSwipe) {
                    _events.emit(MallCouponListUiEvent.DismissSwipeRefresh)
                }
                _events.emit(MallCouponListUiEvent.LoadMoreNoMoreData)
            }
            return
        }

        // Set before the coroutine starts, so a second call made in between is already rejected.
        listInFlight = true
        launch(false, false) {
            try {
                // For example, after a first page succeeds nextPageNo is 2, so a load-more asks
                // for page 2. A refresh always asks for page 1.
                val page = if (isLoadMore) nextPageNo else 1
                if (!isLoadMore) {
                    nextPageNo = 1
                }
                // Asks for 20 records per page, with the status filter fixed to available coupons.
                when (val res = mallHomeRepository.fetchMarketingCouponsPage(userId, page, COUPON_LIST_STATUS_AVAILABLE, 20)) {
                    is Resource.Success -> {
                        val pageData = res.data
                        val newRecords = pageData.records
                        hasMore = pageData.hasMore

                        if (!isLoadMore) {
                            accumulated.clear()
                            accumulated.addAll(newRecords)
                            // The next load-more continues from page 2, whatever page the earlier
                            // list had reached.
                            nextPageNo = 2
                            _events.emit(
                                MallCouponListUiEvent.CouponsPageDone(
                                    fromSwipe = fromSwipe,
                                    isLoadMore = false,
                                    success = true,
                                    replaceAll = true,
                                    items = accumulated.toList(),
                                    hasMore = hasMore,
                                    emptyMessageRes = R.string.page_state_empty_content,
                                    firstScreenSettled = true,
                                    errorToast = null
                                )
                            )
                        } else if (newRecords.isNotEmpty()) {
                            accumulated.addAll(newRecords)
                            // Advances only when records came back.
                            nextPageNo++
                            _events.emit(
                                MallCouponListUiEvent.CouponsPageDone(
                                    fromSwipe = fromSwipe,
                                    isLoadMore = true,
                                    success = true,
                                    replaceAll = false,
                                    items = newRecords,
                                    hasMore = hasMore,
                                    emptyMessageRes = R.string.page_state_empty_content,
                                    firstScreenSettled = true,
                                    errorToast = null
                                )
                            )
                        } else {
                            // An empty load-more page ends paging even if the response said more
                            // exist. Later load-more calls then stop at the hasMore guard.
                            hasMore = false
                            _events.emit(
                                MallCouponListUiEvent.CouponsPageDone(
                                    fromSwipe = fromSwipe,
                                    isLoadMore = true,
                                    success = true,
                                    replaceAll = false,
                                    items = newRecords,
                                    hasMore = hasMore,
                                    emptyMessageRes = R.string.page_state_empty_content,
                                    firstScreenSettled = true,
                                    errorToast = null
                                )
                            )
                        }
                    }

                    is Resource.Error -> {
                        // A failed first page clears the list and shows the error empty state. The
                        // hasMore field itself is left unchanged.
                        if (!isLoadMore) {
                            accumulated.clear()
                            _events.emit(
                                MallCouponListUiEvent.CouponsPageDone(
                                    fromSwipe = fromSwipe,
                                    isLoadMore = false,
                                    success = false,
                                    replaceAll = true,
                                    items = emptyList(),
                                    hasMore = false,
                                    emptyMessageRes = R.string.page_state_empty_error,
                                    firstScreenSettled = true,
                                    errorToast = res.msg?.let { it.trim().toString() }?.takeIf { it.isNotEmpty() }
                                )
                            )
                        } else if (accumulated.isNotEmpty()) {
                            // A load-more failure while the list is empty emits nothing. This
                            // message is only trimmed, while the first-page toast turns a blank
                            // message into null.
                            _events.emit(MallCouponListUiEvent.LoadMoreError(res.msg?.let { it.trim().toString() }))
                        }
                    }

                    else -> Unit
                }
            } finally {
                // Runs even on an exception or cancellation, so later loads are not blocked
                // forever.
                listInFlight = false
            }
        }
    }
}
