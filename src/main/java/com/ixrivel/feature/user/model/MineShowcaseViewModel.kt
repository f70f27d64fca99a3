/*
 * Fetches a user's showcase products from MineRepository ten at a time and reports each outcome
 * through the events flow. loadShowcase first drops calls made while a request is running, or
 * load-mores when no page is left. It then fetches page 1 or the next page. The paging cursor,
 * hasMore flag, accumulated list and in-flight guard carry over between calls: a first-page load
 * resets them, and a load-more appends to them.
 */
package com.ixrivel.feature.user.model

import account.MineRepository
import androidx.lifecycle.viewModelScope
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.core.model.mall.CategoryProductItem
import com.ixrivel.core.model.mall.hasMoreForPaging
import com.ixrivel.feature.user.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/** 「我」个人 tab 商品广场列表 VM：独立 [MineShowcaseUiEvent]。 */
class MineShowcaseViewModel(
    private val mineRepository: MineRepository,
) : BaseViewModel() {

    /**
     * With no replay, a collector that subscribes later misses earlier events. The 32-slot buffer
     * with DROP_OLDEST keeps emit from suspending on a slow collector, and the oldest events are
     * discarded once the buffer is full.
     */
    private val _events = MutableSharedFlow<MineShowcaseUiEvent>(
        replay = 0,
        extraBufferCapacity = 32,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<MineShowcaseUiEvent> = _events.asSharedFlow()

    /**
     * This is the page a load-more asks for. It becomes 2 after a first page succeeds, and each
     * non-empty load-more page adds one, so a first load followed by a full load-more leaves it at
     * 3.
     */
    private var nextPageNo = 1
    private var hasMore = false
    /**
     * This holds every item loaded so far. A first-page success emits a copy of it, and it decides
     * whether a failed load-more is reported.
     */
    private val accumulated = mutableListOf<CategoryProductItem>()
    /** 防并发：避免上拉加载与首屏重复请求。 */
    private var listInFlight = false

    fun loadShowcase(spiritUserId: String, isLoadMore: Boolean, fromSwipe: Boolean) {
        // A skipped call still emits DismissSwipeRefresh when it came from a swipe, so the spinner
        // stops although no request is sent.
        if (listInFlight) {
            if (fromSwipe) {
                viewModelScope.launch { _events.emit(MineShowcaseUiEvent.DismissSwipeRefresh) }
            }
            return
        }
        // This only stops load-mores. A first-page load always proceeds here, even when hasMore is
        // false.
        if (isLoadMore && !hasMore) {
            if (fromSwipe) {
                viewModelScope.launch { _events.emit(MineShowcaseUiEvent.DismissSwipeRefresh) }
            }
            return
        }
        // The flag is set before the coroutine starts, so a second call made right away is already
        // rejected.
        listInFlight = true
        launch(false, false) {
            try {
                val pageSize = 10
                val pageNo = if (isLoadMore) nextPageNo else 1
                if (!isLoadMore) {
                    nextPageNo = 1
                }

                when (val r = mineRepository.getSpiritShowcase(spiritUserId, pageNo, pageSize)) {
                    is Resource.Success -> {
                        val data = r.data
                        val pageItems = data.products
                        hasMore = data.hasMoreForPaging(pageSize)
                        if (!isLoadMore) {
                            accumulated.clear()
                            accumulated.addAll(pageItems)
                            nextPageNo = 2
                            _events.emit(
                                MineShowcaseUiEvent.PageDone(
                                    fromSwipe = fromSwipe,
                                    isLoadMore = false,
                                    success = true,
                                    replaceAll = true,
                                    items = accumulated.toList(),
                                    hasMore = hasMore,
                                    emptyMessageRes = R.string.no_showcase_content,
                                    firstScreenSettled = true,
                                    errorToast = null,
                                ),
                            )
                        } else {
                            // An empty load-more page forces hasMore to false even if the helper
                            // said otherwise, so no further load-more is tried. nextPageNo stays
                            // where it was.
                            if (pageItems.isNotEmpty()) {
                                accumulated.addAll(pageItems)
                                nextPageNo++
                            } else {
                                hasMore = false
                            }
                            _events.emit(
                                MineShowcaseUiEvent.PageDone(
                                    fromSwipe = fromSwipe,
                                    isLoadMore = true,
                                    success = true,
                                    replaceAll = false,
                                    items = pageItems,
                                    hasMore = hasMore,
                                    emptyMessageRes = R.string.no_showcase_content,
                                    firstScreenSettled = true,
                                    errorToast = null,
                                ),
                            )
                        }
                    }
                    is Resource.Error -> {
                        // A first-page failure clears the cached items and emits an empty
                        // replacing list with the failure message. A blank or all-space error text
                        // becomes a null toast.
                        if (!isLoadMore) {
                            accumulated.clear()
                            _events.emit(
                                MineShowcaseUiEvent.PageDone(
                                    fromSwipe = fromSwipe,
                                    isLoadMore = false,
                                    success = false,
                                    replaceAll = true,
                                    items = emptyList(),
                                    hasMore = false,
                                    emptyMessageRes = R.string.error_load_failed,
                                    firstScreenSettled = true,
                                    errorToast = r.msg?.trim()?.takeIf { it.isNotEmpty() },
                                ),
                            )
                        } else if (accumulated.isNotEmpty()) {
                            _events.emit(MineShowcaseUiEvent.LoadMoreError(r.msg?.trim()))
                        }
                    }
                    // A Loading result emits no event.
                    Resource.Loading -> Unit
                }
            } finally {
                // Clearing the flag in finally keeps a thrown repository call from blocking every
                // later load.
                listInFlight = false
            }
        }
    }
}
