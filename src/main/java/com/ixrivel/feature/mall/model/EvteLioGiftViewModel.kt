/*
 * Serves a paged list of points products: the public calls reset or advance a page counter and
 * pass control to loadPage, which launches one repository request in viewModelScope and folds the
 * result into one immutable UI state exposed as a StateFlow. First loads, refreshes and sort
 * changes cancel any running request and start over from page 1. Load-more appends the next page
 * only while more data is reported and nothing is in flight. The toast and swipe flags stay set
 * until the UI clears them with the consume methods.
 */
package com.ixrivel.feature.mall.model

import androidx.lifecycle.viewModelScope
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.seckillHasMoreForPaging
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.mall.repository.MallRepository

/**
 * 积分专区多行列表 —— 分页拉取 + 排序切换。
 */
class EvteLioGiftViewModel(
    private val mallHomeRepository: MallRepository,
) : BaseViewModel() {

    private val _ui = MutableStateFlow(EvteLioGiftUiState())
    val ui: StateFlow<EvteLioGiftUiState> = _ui.asStateFlow()

    /**
     * Page requested by the next load-more: set to 2 after a successful first page, and increased
     * only when an appended page has items.
     */
    private var nextPageNo = 1

    /**
     * Blocks loadFirstPage and load-more while a request runs; it is set when the coroutine starts
     * and cleared only by the job of the current session.
     */
    private var inFlight = false

    private var fetchJob: Job? = null

    /**
     * Increased by every request that is not a load-more, so that a cancelled older job can tell
     * in its finally block that it no longer owns inFlight.
     */
    private var loadSession = 0

    private fun sortType(): Int =
        if (_ui.value.sortBySales) SORT_TYPE_SALES else SORT_TYPE_DEFAULT

    companion object {
        private const val SORT_TYPE_DEFAULT = 1
        private const val SORT_TYPE_SALES = 5
    }

    /* ------------------------------------------------------------------ */
    /*  对外 API                                                            */
    /* ------------------------------------------------------------------ */

    fun consumeErrorFeedback() {
        // Clears both error signals together; call it after the toast or failure footer has been
        // shown.
        _ui.update { it.copy(errorToast = null, loadMoreFailed = false) }
    }

    fun consumeSwipeFinished() {
        _ui.update { it.copy(swipeFinished = false) }
    }

    /**
     * Returns early while a request runs or once a first screen has settled, so repeated calls do
     * not reload; refresh forces a reload.
     */
    fun loadFirstPage() {
        if (inFlight) return
        val s = _ui.value
        if (s.firstScreenSettled) return
        nextPageNo = 1
        loadPage(isLoadMore = false, fromRefresh = false)
    }

    fun loadMore() {
        loadPage(isLoadMore = true, fromRefresh = false)
    }

    /**
     * Always restarts from page 1 and cancels any running request; only this path sets
     * swipeFinished to true.
     */
    fun refresh() {
        nextPageNo = 1
        loadPage(isLoadMore = false, fromRefresh = true)
    }

    /** sort_type：默认=1，销量优先=5 */
    fun setSortBySales(sortBySales: Boolean) {
        // The same value does nothing; otherwise the list is emptied first, so items in the old
        // order are not shown while the new first page loads.
        if (sortBySales == _ui.value.sortBySales) return
        _ui.update {
            it.copy(
                sortBySales = sortBySales,
                list = emptyList(),
                firstScreenSettled = false,
                hasMore = false,
                errorToast = null,
                loadMoreFailed = false,
                swipeFinished = false,
            )
        }
        nextPageNo = 1
        loadPage(isLoadMore = false, fromRefresh = false)
    }

    /* ------------------------------------------------------------------ */
    /*  核心加载                                                            */
    /* ------------------------------------------------------------------ */

    private fun loadPage(isLoadMore: Boolean, fromRefresh: Boolean) {
        // Load-more needs hasMore and no running request; first-page loads skip both checks
        // because they replace the current job.
        if (isLoadMore && !_ui.value.hasMore) return
        if (isLoadMore && inFlight) return
        if (!isLoadMore) {
            fetchJob?.cancel()
            loadSession++
        }
        // Captured before launch, so the finally block compares against the session this job
        // belongs to.
        val session = loadSession
        val pageNo = if (isLoadMore) nextPageNo else 1
        if (!isLoadMore) nextPageNo = 1
        val pageSize = 20

        // sortType() is read inside the coroutine from the current state; setSortBySales updates
        // the state before calling here, so the new request uses the new sort.
        fetchJob = viewModelScope.launch {
            inFlight = true
            try {
                when (val res = mallHomeRepository.getPointProductPage(
                    sortType = sortType(),
                    pageNo = pageNo,
                    pageSize = pageSize,
                )) {
                    is Resource.Success -> {
                        val list = res.data.products
                        // Whether more pages exist is decided from the response and pageSize, not
                        // from nextPageNo.
                        val more = res.data.seckillHasMoreForPaging(pageSize)
                        if (!isLoadMore) {
                            // Example: the first page succeeds and nextPageNo becomes 2; a
                            // load-more that returns items requests page 2 and leaves it at 3; an
                            // empty load-more page keeps 3 and sets hasMore to false.
                            nextPageNo = 2
                            _ui.update {
                                it.copy(
                                    list = list,
                                    firstScreenSettled = true,
                                    hasMore = more,
                                    errorToast = null,
                                    loadMoreFailed = false,
                                    swipeFinished = fromRefresh,
                                )
                            }
                        } else if (list.isNotEmpty()) {
                            nextPageNo++
                            val exist = _ui.value.list
                            val combined = exist + list
                            _ui.update {
                                it.copy(
                                    list = combined,
                                    firstScreenSettled = true,
                                    hasMore = more,
                                    errorToast = null,
                                    loadMoreFailed = false,
                                    swipeFinished = fromRefresh,
                                )
                            }
                        } else {
                            // An empty appended page ends paging but keeps the existing list.
                            _ui.update {
                                it.copy(
                                    firstScreenSettled = true,
                                    hasMore = false,
                                    errorToast = null,
                                    loadMoreFailed = false,
                                    swipeFinished = fromRefresh,
                                )
                            }
                        }
                    }
                    is Resource.Error -> {
                        // Blank messages become null, so no toast is raised for them.
                        val msg = res.msg?.trim()?.takeIf { it.isNotEmpty() }
                        if (!isLoadMore) {
                            _ui.update {
                                it.copy(
                                    list = emptyList(),
                                    firstScreenSettled = true,
                                    hasMore = false,
                                    errorToast = msg,
                                    loadMoreFailed = false,
                                    swipeFinished = fromRefresh,
                                )
                            }
                        } else if (_ui.value.list.isNotEmpty()) {
                            // Existing items stay visible and hasMore is unchanged, so load-more
                            // can be retried after the failure footer.
                            _ui.update {
                                it.copy(
                                    errorToast = msg,
                                    loadMoreFailed = true,
                                    swipeFinished = fromRefresh,
                                )
                            }
                        } else {
                            _ui.update {
                                it.copy(
                                    firstScreenSettled = true,
                                    errorToast = msg,
                                    loadMoreFailed = false,
                                    swipeFinished = fromRefresh,
                                )
                            }
                        }
                    }
                    // Loading carries no data, so the state is left as it is.
                    Resource.Loading -> Unit
                }
            } finally {
                // An older job cancelled by a newer session must not clear the inFlight that the
                // newer job set.
                if (session == loadSession) {
                    inFlight = false
                }
            }
        }
    }
}
