/*
 * Pages through a product's comments 15 at a time and publishes one immutable state. bindParams
 * resets everything and loads page 1, loadMore appends the next page, and reloadFromSwipe reloads
 * page 1 while the old list stays until new data arrives. A generation counter drops responses
 * that come from before the last bind, and an in-flight flag rejects overlapping load-more and
 * swipe requests.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.hasMoreForPaging
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.mall.repository.MallRepository

class MallProductCommentsViewModel(
    private val mallHomeRepository: MallRepository,
) : BaseViewModel() {
    private val _ui = MutableStateFlow(MallProductCommentsUiState())
    val ui = _ui.asStateFlow()
    private var productId = 0L
    private var shopId = 0L
    /**
     * This is the page loadMore will request. Only a successful response advances it, so after a
     * failure the same page is retried.
     */
    private var nextPage = 1
    private var inFlight = false
    /**
     * Each bind increments this. A response whose captured value no longer matches is discarded
     * without touching state.
     */
    private var loadGen = 0

    fun bindParams(productId: Long, shopId: Long) {
        if (productId <= 0 || shopId <= 0) return
        this.productId = productId
        this.shopId = shopId
        _ui.update { MallProductCommentsUiState() }
        nextPage = 1
        loadGen++
        loadPage(resetList = true, showBlockingLoading = true, fromSwipe = false)
    }

    fun consumeError() {
        _ui.update { it.copy(loadMoreFailed = false, errorMessage = null) }
    }

    fun loadMore() {
        if (productId <= 0 || shopId <= 0 || inFlight) return
        // After a bind, hasMore stays false until page 1 succeeds, so loadMore cannot run before
        // the first page arrives.
        if (!_ui.value.hasMore) return
        loadPage(resetList = false, showBlockingLoading = false, fromSwipe = false)
    }

    fun reloadFromSwipe() {
        if (productId <= 0 || shopId <= 0) return
        // A swipe during a running load is not queued. It only clears the refresh indicator.
        if (inFlight) {
            _ui.update { it.copy(isPullRefreshing = false) }
            return
        }
        nextPage = 1
        loadPage(resetList = true, showBlockingLoading = false, fromSwipe = true)
    }

    private fun loadPage(resetList: Boolean, showBlockingLoading: Boolean, fromSwipe: Boolean) {
        if (productId <= 0 || shopId <= 0) return
        val page = if (resetList) 1 else nextPage
        // Captured before launching so the response can be matched against any later bind.
        val gen = loadGen
        if (fromSwipe) {
            _ui.update { it.copy(isPullRefreshing = true, loadMoreFailed = false, errorMessage = null) }
        }
        launch(showBlockingLoading, false) {
            inFlight = true
            val res = mallHomeRepository.fetchProductComments(shopId, productId, page, 15)
            if (gen != loadGen) return@launch
            when (res) {
                is Resource.Success -> {
                    val data = res.data
                    val merged = if (resetList) data.comments else {
                        // The current list first, then the new page's comments.
                        _ui.value.list + data.comments
                    }
                    val hasMore = data.hasMoreForPaging()
                    // For example, a successful page 2 makes the next loadMore ask for page 3.
                    nextPage = page + 1
                    _ui.update {
                        it.copy(
                            list = merged,
                            total = data.total,
                            hasMore = hasMore,
                            isPullRefreshing = false,
                            loadMoreFailed = false,
                            errorMessage = null,
                            firstScreenSettled = true,
                        )
                    }
                }
                is Resource.Error -> {
                    val msg = res.msg?.trim()?.takeIf { it.isNotEmpty() }
                    _ui.update {
                        // A failed reset keeps whatever list was shown and only settles the first
                        // screen. A failed append sets loadMoreFailed, which consumeError clears
                        // along with the message.
                        if (resetList) {
                            it.copy(
                                firstScreenSettled = true,
                                isPullRefreshing = false,
                                errorMessage = msg,
                            )
                        } else {
                            it.copy(
                                loadMoreFailed = true,
                                isPullRefreshing = false,
                                errorMessage = msg,
                            )
                        }
                    }
                }
                else -> Unit
            }
            inFlight = false
        }
    }
}
