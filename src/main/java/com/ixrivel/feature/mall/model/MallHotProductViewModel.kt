/*
 * Pages hot products from MallRepository into a StateFlow of MallHotProductUiState, ordered by the
 * selected sort tab. The public entry points (sort switches, first-page reload, swipe reload,
 * loadMore) reset or advance the paging state, then hand off to loadPage, which launches the
 * repository call. They share the inFlight flag and the loadGeneration counter: inFlight blocks
 * overlapping requests, and each launch takes a new generation so a response from a superseded
 * request is dropped. Switching the sort tab clears inFlight first, so the new tab can reload even
 * while an older request is still running.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.seckillHasMoreForPaging
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.mall.repository.MallRepository

class MallHotProductViewModel(
    private val mallHomeRepository: MallRepository,
) : BaseViewModel() {

    private val _ui = MutableStateFlow(MallHotProductUiState())
    val ui: StateFlow<MallHotProductUiState> = _ui.asStateFlow()

    /**
     * Page number the next loadMore requests. Reloads reset it to 1, a successful first page sets
     * it to 2, and after that it rises only when a later page returns items.
     */
    private var nextPageToLoad = 1
    /**
     * Set before a request starts and cleared in loadPage's finally block or when the sort tab
     * changes. While it is true, reloads and loadMore are ignored.
     */
    private var inFlight = false
    /**
     * Bumped by every loadPage call. A launched request compares its captured value with this one
     * to tell whether it is still the latest.
     */
    private var loadGeneration = 0

    /**
     * Read when the request runs, so it reflects the tab selected at that moment, mapped to the
     * codes in the companion object.
     */
    private fun sortTypeForApi(): Int = when (_ui.value.sortTab) {
        MallHotProductSortTab.DEFAULT -> SORT_TYPE_DEFAULT
        MallHotProductSortTab.SALES -> SORT_TYPE_SALES
    }

    /**
     * Does nothing if this tab is already selected. Otherwise, forcing inFlight to false lets
     * reloadFirstPage start even while a request for the old tab is pending, and the generation
     * check then ignores that old request's result.
     */
    fun selectSortDefault() {
        if (_ui.value.sortTab == MallHotProductSortTab.DEFAULT) return
        _ui.update { it.copy(sortTab = MallHotProductSortTab.DEFAULT) }
        inFlight = false
        reloadFirstPage()
    }

    fun selectSortSales() {
        if (_ui.value.sortTab == MallHotProductSortTab.SALES) return
        _ui.update { it.copy(sortTab = MallHotProductSortTab.SALES) }
        inFlight = false
        reloadFirstPage()
    }

    /**
     * Clears the list and the error and keeps isPullRefreshing off, so the list shows a fresh
     * first-load state rather than a pull indicator.
     */
    fun reloadFirstPage() {
        if (inFlight) return
        inFlight = true
        _ui.update {
            it.copy(
                list = emptyList(),
                firstScreenSettled = false,
                hasMore = false,
                errorMessage = null,
                isPullRefreshing = false,
            )
        }
        nextPageToLoad = 1
        loadPage(resetList = true)
    }

    /**
     * While a request is running the swipe is not honored, but isPullRefreshing is reset so the
     * pull indicator does not stay on.
     */
    fun reloadFromSwipe() {
        if (inFlight) {
            _ui.update { it.copy(isPullRefreshing = false) }
            return
        }
        inFlight = true
        _ui.update {
            it.copy(
                list = emptyList(),
                firstScreenSettled = false,
                hasMore = false,
                errorMessage = null,
                isPullRefreshing = true,
            )
        }
        nextPageToLoad = 1
        loadPage(resetList = true)
    }

    fun loadMore() {
        // Does nothing until a page has reported hasMore, which blocks loading more before the
        // first page settles or after an empty page.
        if (inFlight || !_ui.value.hasMore) return
        inFlight = true
        loadPage(resetList = false)
    }

    fun consumeError() {
        _ui.update { it.copy(errorMessage = null) }
    }

    private fun loadPage(resetList: Boolean) {
        val pageNo = if (resetList) 1 else nextPageToLoad
        val perPage = 20
        // The prefix increment makes this request the latest, so any earlier request still running
        // now fails the generation checks below.
        val generation = ++loadGeneration
        launch(false, false) {
            try {
                val res = mallHomeRepository.loadHotProducts(sortTypeForApi(), pageNo, perPage)
                // A stale response is dropped without touching state. Its finally block also
                // leaves inFlight alone, because the generations differ.
                if (generation != loadGeneration) return@launch
                when (res) {
                    is Resource.Success -> {
                        val data = res.data
                        val products = data.products
                        // Derived by the shared paging helper from the response and the 20-item
                        // page size.
                        val hasMore = data.seckillHasMoreForPaging(perPage)
                        if (resetList) {
                            nextPageToLoad = 2
                            _ui.update {
                                it.copy(
                                    list = products,
                                    firstScreenSettled = true,
                                    hasMore = hasMore,
                                    errorMessage = null,
                                    isPullRefreshing = false,
                                )
                            }
                        } else {
                            // For example, with nextPageToLoad at 2, a page of 20 items is
                            // appended and the counter becomes 3. An empty page leaves it at 2 and
                            // turns hasMore off.
                            if (products.isNotEmpty()) {
                                nextPageToLoad++
                                _ui.update {
                                    it.copy(
                                        list = it.list + products,
                                        firstScreenSettled = true,
                                        hasMore = hasMore,
                                        errorMessage = null,
                                    )
                                }
                            } else {
                                _ui.update {
                                    it.copy(
                                        firstScreenSettled = true,
                                        hasMore = false,
                                        errorMessage = null,
                                    )
                                }
                            }
                        }
                    }

                    is Resource.Error -> {
                        // A failed first page empties the list but still marks the first screen
                        // settled. A message that trims to empty, such as "  ", becomes null, so
                        // no error is shown.
                        if (resetList) {
                            val msg = res.msg?.trim().orEmpty()
                            _ui.update {
                                it.copy(
                                    list = emptyList(),
                                    firstScreenSettled = true,
                                    hasMore = false,
                                    errorMessage = msg.ifEmpty { null },
                                    isPullRefreshing = false,
                                )
                            }
                        } else {
                            // A failed later page keeps the loaded list, hasMore and
                            // nextPageToLoad, so another loadMore retries the same page.
                            val msg = res.msg?.trim().orEmpty()
                            _ui.update {
                                it.copy(errorMessage = msg.ifEmpty { null })
                            }
                        }
                    }

                    Resource.Loading -> {}
                }
            } finally {
                // Only the latest request releases the lock. A Loading result also ends up here
                // and just clears inFlight.
                if (generation == loadGeneration) inFlight = false
            }
        }
    }

    companion object {
        /** 综合排序 */
        private const val SORT_TYPE_DEFAULT = 1

        /** 销量 */
        private const val SORT_TYPE_SALES = 5
    }
}
