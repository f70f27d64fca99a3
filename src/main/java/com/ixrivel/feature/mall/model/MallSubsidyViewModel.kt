/*
 * Loads subsidy-zone products page by page from the repository and publishes the list, sort tab,
 * paging flags and error text through one StateFlow. The public entry points check inFlight and
 * then call loadPage, which launches a coroutine and applies the result. Each loadPage raises
 * requestGeneration. A response whose generation is no longer current is dropped and leaves
 * inFlight alone, so only the latest request settles the state. nextPageToLoad is reset to 1 on
 * reload, set to 2 after a successful first page, and incremented after each non-empty appended
 * page.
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

/**
 * 补贴专区 ViewModel。
 */
class MallSubsidyViewModel(
    private val mallHomeRepository: MallRepository,
) : BaseViewModel() {

    private val _ui = MutableStateFlow(MallSubsidyUiState())
    val ui: StateFlow<MallSubsidyUiState> = _ui.asStateFlow()

    /**
     * Page number used by appends. It only advances after a non-empty successful page, so a failed
     * append requests the same page again.
     */
    private var nextPageToLoad = 1
    /**
     * Callers set this before loadPage, and loadPage's finally block clears it. It keeps loadMore
     * and the reload paths from starting overlapping requests.
     */
    private var inFlight: Boolean = false
    /**
     * Counter used to tell the newest request apart from older ones still running.
     */
    private var requestGeneration = 0

    /** 读取当前排序 tab 映射为接口排序参数。 */
    private fun sortTypeForApi(): Int =
        when (_ui.value.sortTab) {
            // The tab is read inside the coroutine when the request is built, not when loadPage is
            // called.
            MallSubsidySortTab.DEFAULT -> SORT_TYPE_DEFAULT
            MallSubsidySortTab.SALES -> SORT_TYPE_SALES
        }

    /** 按页拉取商品（重置列表或分页追加）。 */
    private fun loadPage(
        resetList: Boolean,
    ) {
        val pageNo = if (resetList) 1 else nextPageToLoad
        val pageSize = 10
        // Example: a sort switch during a pending page-3 load raises the counter from 4 to 5, so
        // the page-3 result compares 4 with 5 and returns without touching state.
        val requestGen = ++requestGeneration
        launch(false, false) {
            try {
                val result = mallHomeRepository.getSubsidyActivity(
                    sortTypeForApi(),
                    pageNo,
                    pageSize,
                )
                // A newer request has replaced this one; its result is dropped.
                if (requestGen != requestGeneration) return@launch
                when (result) {
                    is Resource.Success -> {
                        val payload = result.data
                        val pageItems = payload.products
                        // Whether more pages exist is derived from the payload using the requested
                        // page size.
                        val more = payload.seckillHasMoreForPaging(pageSize)
                        if (resetList) {
                            // The first page is now shown, so the next append asks for page 2.
                            nextPageToLoad = 2
                            _ui.update {
                                it.copy(
                                    list = pageItems,
                                    firstScreenSettled = true,
                                    hasMore = more,
                                    errorMessage = null,
                                    isPullRefreshing = false,
                                )
                            }
                        } else {
                            when {
                                // An empty appended page ends paging without advancing the page
                                // number.
                                pageItems.isNotEmpty() -> {
                                    nextPageToLoad++
                                    _ui.update {
                                        it.copy(
                                            list = _ui.value.list + pageItems,
                                            hasMore = more,
                                            firstScreenSettled = true,
                                            errorMessage = null,
                                        )
                                    }
                                }

                                else ->
                                    _ui.update {
                                        it.copy(
                                            hasMore = false,
                                            firstScreenSettled = true,
                                            errorMessage = null,
                                        )
                                    }
                            }
                        }
                    }

                    is Resource.Error -> {
                        // Null, blank or whitespace-only messages become null, so no error text is
                        // shown for them.
                        val msg = result.msg?.trim().orEmpty().ifEmpty { null }
                        // A failed first page empties the list. A failed append keeps the loaded
                        // items and hasMore, so loadMore can retry the same page.
                        if (resetList) {
                            _ui.update {
                                it.copy(
                                    list = emptyList(),
                                    firstScreenSettled = true,
                                    hasMore = false,
                                    errorMessage = msg,
                                    isPullRefreshing = false,
                                )
                            }
                        } else {
                            _ui.update { it.copy(errorMessage = msg) }
                        }
                    }

                    Resource.Loading -> Unit
                }
            } finally {
                // Only the current request clears the flag; a superseded request leaves it set for
                // the newer one.
                if (requestGen == requestGeneration) inFlight = false
            }
        }
    }

    /** 清除当前错误提示。 */
    fun consumeError() {
        _ui.update { it.copy(errorMessage = null) }
    }

    /** 加载下一页（有更多且未在请求中时才触发）。 */
    fun loadMore() {
        // Does nothing while a load is running or after the last response reported no further
        // pages.
        if (inFlight || !_ui.value.hasMore) return
        inFlight = true
        loadPage(resetList = false)
    }

    /** 清空列表后重载第一页。 */
    fun reloadFirstPage() {
        if (inFlight) return
        inFlight = true
        // Clears the old items before the request, so stale results are not shown while the new
        // first page loads.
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

    /** 下拉刷新：标记刷新中并重载第一页；请求进行中时只结束刷新态。 */
    fun reloadFromSwipe() {
        // A swipe during a running load only ends the refresh indicator; no second request starts.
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

    /** 切换“默认排序”并重置分页重拉第一页。 */
    fun selectSortDefault() {
        if (_ui.value.sortTab == MallSubsidySortTab.DEFAULT) return
        _ui.update { it.copy(sortTab = MallSubsidySortTab.DEFAULT) }
        // Clearing the flag lets reloadFirstPage start even while another load runs. The older
        // load's result is then dropped by the generation check, and its finally block does not
        // reset the flag.
        inFlight = false
        reloadFirstPage()
    }

    /** 切换“销量优先”并重置分页重拉第一页。 */
    fun selectSortSales() {
        if (_ui.value.sortTab == MallSubsidySortTab.SALES) return
        _ui.update { it.copy(sortTab = MallSubsidySortTab.SALES) }
        inFlight = false
        reloadFirstPage()
    }

    companion object {
        /** 默认排序对应的接口参数。 */
        private const val SORT_TYPE_DEFAULT = 1

        /** 销量排序对应的接口参数。 */
        private const val SORT_TYPE_SALES = 5
    }
}
