/*
 * Runs a paged showcase product list and the add-to-cart steps for a mall purchase screen.
 * reloadFirstPage, reloadFromSwipe and loadMore each check and set the shared inFlight flag before
 * calling loadPage, which clears it when done, so a new list request is skipped while one is
 * pending. The list, paging, error and pull-refresh state sit in one StateFlow that is changed by
 * copying, while one-off add-to-cart results go out on a SharedFlow. A successful add to cart also
 * refreshes the cart badge count.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.core.model.mall.hasMoreForPaging
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.mall.repository.MallRepository

class MallSpiritProductPurchaseViewModel(
    private val mallHomeRepository: MallRepository,
) : BaseViewModel() {

    private val _ui = MutableStateFlow(MallSpiritProductPurchaseUiState())
    val ui: StateFlow<MallSpiritProductPurchaseUiState> = _ui.asStateFlow()

    /**
     * The flow has no replay, so an event emitted while nobody collects is lost, and up to 8
     * events are buffered for slow collectors.
     */
    private val _events = MutableSharedFlow<MallSpiritProductPurchaseUiEvent>(extraBufferCapacity = 8)
    val events: SharedFlow<MallSpiritProductPurchaseUiEvent> = _events.asSharedFlow()

    /**
     * Sent as sortType on every showcase request; nothing shown here changes it from 1.
     */
    private var sortType: Int = 1

    /**
     * The public list entry points set this to true, and the finally block in loadPage sets it
     * back to false.
     */
    private var inFlight: Boolean = false

    /** 下一页页码（首页为 1，加载更多成功且有数据时 +1） */
    private var nextPageNum: Int = 1

    /** 加载一页：重置时页码为 1，否则为 [nextPageNum]，page_size=10 */
    private fun loadPage(resetList: Boolean) {
        val pageSize = 10
        // Example: after a reset succeeds, nextPageNum is 2, so loadMore fetches page 2, and a
        // non-empty page 2 moves it to 3.
        val pageNo = if (resetList) 1 else nextPageNum
        launch(false, false) {
            try {
                when (
                    val r = mallHomeRepository.fetchShowcaseList(sortType = sortType, pageNo = pageNo, pageSize = pageSize)
                ) {
                    is Resource.Success -> {
                        val d = r.data
                        // This value becomes hasMore, which loadMore checks before it fetches
                        // another page.
                        val page = d.hasMoreForPaging(pageSize)
                        if (resetList) {
                            // Page 1 has just loaded, so the next page to fetch is 2.
                            nextPageNum = 2
                            _ui.update {
                                it.copy(
                                    list = d.products,
                                    firstScreenSettled = true,
                                    hasMore = page,
                                    errorMessage = null,
                                    isPullRefreshing = false,
                                )
                            }
                        } else {
                            // An empty load-more page does not advance the page number and sets
                            // hasMore to false, which stops further loadMore calls.
                            if (d.products.isNotEmpty()) {
                                nextPageNum++
                                _ui.update {
                                    it.copy(
                                        list = _ui.value.list + d.products,
                                        firstScreenSettled = true,
                                        hasMore = page,
                                        errorMessage = null,
                                    )
                                }
                            } else {
                                _ui.update { it.copy(firstScreenSettled = true, hasMore = false, errorMessage = null) }
                            }
                        }
                    }

                    is Resource.Error -> {
                        // A failed reset leaves an empty, settled list with no more pages and ends
                        // the pull-refresh indicator. A null or blank message becomes null, so no
                        // error text is shown.
                        if (resetList) {
                            _ui.update {
                                it.copy(
                                    list = emptyList(),
                                    firstScreenSettled = true,
                                    hasMore = false,
                                    isPullRefreshing = false,
                                    errorMessage = r.msg?.trim().orEmpty().takeIf { msg -> msg.isNotEmpty() },
                                )
                            }
                        } else {
                            // A failed load-more keeps the list and hasMore and does not advance
                            // nextPageNum, so the next loadMore asks for the same page again.
                            _ui.update {
                                it.copy(errorMessage = r.msg?.trim().orEmpty().takeIf { msg -> msg.isNotEmpty() })
                            }
                        }
                    }

                    Resource.Loading -> Unit
                }
            } finally {
                // This runs after success, error or an exception, so later reload or loadMore
                // calls are not blocked.
                inFlight = false
            }
        }
    }

    /**
     * This call ignores inFlight. Negative counts are shown as 0, and on an error the badge keeps
     * its last value.
     */
    fun refreshCartBadge(userId: String) {
        launch(false, false) {
            when (val r = mallHomeRepository.fetchCartSkuCount(userId, 2, null)) {
                is Resource.Success -> _ui.update {
                    val count = r.data.skuCount
                    it.copy(cartSkuCount = if (count >= 0) count else 0)
                }

                is Resource.Error -> Unit
                Resource.Loading -> Unit
            }
        }
    }

    /** 重新拉取首屏 */
    fun reloadFirstPage() {
        // A call made while a request is pending is dropped. Otherwise the list is cleared and
        // marked unsettled before the fetch starts.
        if (inFlight) {
            return
        }
        inFlight = true
        _ui.update {
            it.copy(firstScreenSettled = false, errorMessage = null, isPullRefreshing = false, list = emptyList(), hasMore = false)
        }
        nextPageNum = 1
        loadPage(resetList = true)
    }

    /** 下拉刷新：重新拉取首屏 */
    fun reloadFromSwipe() {
        // The refresh indicator is turned off so it does not stay on for a swipe that will not be
        // served.
        if (inFlight) {
            _ui.update { it.copy(isPullRefreshing = false) }
            return
        }
        inFlight = true
        _ui.update {
            it.copy(firstScreenSettled = false, errorMessage = null, isPullRefreshing = true, list = emptyList(), hasMore = false)
        }
        nextPageNum = 1
        loadPage(resetList = true)
    }

    /** 加载下一页 */
    fun loadMore() {
        // No request is sent while another is pending or when the last page reported no more data.
        if (inFlight || _ui.value.hasMore.not()) {
            return
        }
        inFlight = true
        loadPage(resetList = false)
    }

    /**
     * Clears the error message after the UI has shown it.
     */
    fun consumeError() {
        _ui.update { it.copy(errorMessage = null) }
    }

    /**
     * When productSku is null or empty, NoSku is emitted. Otherwise the product data goes out for
     * spec selection. On an error the trimmed message is emitted, and it may be empty.
     */
    fun prepareAddToCart(productId: Long, shopId: Long, userId: Long) {
        launch(false, false) {
            when (val detail = mallHomeRepository.fetchProductBaseInfo(productId, shopId, null, null, null)) {
                is Resource.Success -> {
                    val d = detail.data
                    val skus = d.productSku
                    if (skus.isNullOrEmpty()) {
                        _events.emit(MallSpiritProductPurchaseUiEvent.PrepareAddCartNoSku)
                    } else {
                        _events.emit(
                            MallSpiritProductPurchaseUiEvent.PrepareAddCartSpec(
                                userId = userId,
                                productData = d,
                            ),
                        )
                    }
                }

                is Resource.Error -> {
                    _events.emit(
                        MallSpiritProductPurchaseUiEvent.PrepareAddCartError(
                            detail.msg?.trim().orEmpty(),
                        ),
                    )
                }

                Resource.Loading -> Unit
            }
        }
    }

    /**
     * On success, AddCartDone(true) is emitted and then the badge is refreshed with userId as a
     * string. On failure, the trimmed message is passed on, and it may be null.
     */
    fun addToCart(userId: Long, shopId: Long, productId: Long, skuId: Long, quantity: Int) {
        launch(false, false) {
            when (
                val purchase = mallHomeRepository.addToCart(
                    userId,
                    shopId,
                    productId,
                    skuId,
                    quantity,
                    2,
                    null,
                )
            ) {
                is Resource.Success -> {
                    _events.emit(MallSpiritProductPurchaseUiEvent.AddCartDone(true, null))
                    refreshCartBadge(userId = userId.toString())
                }

                is Resource.Error -> {
                    _events.emit(
                        MallSpiritProductPurchaseUiEvent.AddCartDone(false, purchase.msg?.trim()),
                    )
                }

                Resource.Loading -> Unit
            }
        }
    }
}
