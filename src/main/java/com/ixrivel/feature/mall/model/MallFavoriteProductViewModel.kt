/*
 * Runs a paged list of favorite products and the add-to-cart flow started from it. Every outcome
 * reaches the screen as a one-shot event on a shared flow, not as held state. loadFavoriteProducts
 * pulls pages from the repository, merges their rows into an internal list, and tracks the next
 * page number and whether more pages exist. removeUnfavoritedProduct prunes that same list.
 * prepareAddToCart loads product details so the screen can offer SKUs, and addToCart then posts
 * the chosen SKU.
 */
package com.ixrivel.feature.mall.model

import androidx.lifecycle.viewModelScope
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.core.model.mall.CategoryProductItem
import com.ixrivel.core.model.mall.withGsonSafeStrings
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.data.hasMoreForPaging
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.mall.repository.MallRepository

/**
 * 商城收藏商品列表与详情规格/加购。
 */
class MallFavoriteProductViewModel(
    private val mallHomeRepository: MallRepository,
) : BaseViewModel() {

    /**
     * With no replay, events emitted while nothing collects are lost. Up to 32 events wait in the
     * buffer, and past that the oldest pending one is dropped, so emit never suspends.
     */
    private val _events = MutableSharedFlow<MallFavoriteProductUiEvent>(
        replay = 0,
        extraBufferCapacity = 32,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<MallFavoriteProductUiEvent> = _events.asSharedFlow()

    /**
     * Page to request on the next load-more. A refresh resets it to 1, and a successful first page
     * sets it to 2.
     */
    private var nextPageNum = 1
    /**
     * Starts false, so a load-more before any successful refresh returns at once.
     */
    private var hasMore = false
    private val accumulated = mutableListOf<CategoryProductItem>()
    /**
     * Set before the request is launched and cleared in finally, so a failed or cancelled request
     * does not block later loads.
     */
    private var listInFlight = false

    fun loadFavoriteProducts(userId: String, isLoadMore: Boolean, fromSwipe: Boolean) {
        // While a list request runs, new calls are ignored. A swipe caller still gets
        // DismissSwipeRefresh so its spinner stops.
        if (listInFlight) {
            if (fromSwipe) {
                viewModelScope.launch { _events.emit(MallFavoriteProductUiEvent.DismissSwipeRefresh) }
            }
            return
        }
        if (isLoadMore && !hasMore) {
            if (fromSwipe) {
                viewModelScope.launch { _events.emit(MallFavoriteProductUiEvent.DismissSwipeRefresh) }
            }
            return
        }
        listInFlight = true
        launch(false, false) {
            try {
                val pageSize = 10
                // A refresh always asks for page 1. For example, after two successful load-mores
                // nextPageNum is 4; a refresh requests page 1 and sets it back to 2 on success.
                val pageNum = if (isLoadMore) nextPageNum else 1
                if (!isLoadMore) {
                    nextPageNum = 1
                }
                when (val r = mallHomeRepository.fetchFavoriteProducts(userId, pageNum, pageSize)) {
                    is Resource.Loading -> Unit
                    is Resource.Success -> {
                        val data = r.data
                        val page = data.records.withGsonSafeStrings()
                        hasMore = data.hasMoreForPaging(pageSize)
                        if (!isLoadMore) {
                            accumulated.clear()
                            // A refresh replaces the merged list, and the event carries a copy of
                            // it, so later changes to accumulated do not show through.
                            accumulated.addAll(page)
                            nextPageNum = 2
                            _events.emit(
                                MallFavoriteProductUiEvent.FavoritesPageDone(
                                    fromSwipe,
                                    false,
                                    true,
                                    true,
                                    accumulated.toList(),
                                    hasMore,
                                    R.string.no_favorites,
                                    true,
                                    null,
                                ),
                            )
                        } else {
                            // An empty load-more page ends paging without advancing nextPageNum.
                            // The event carries only the new page, for the screen to append.
                            if (page.isNotEmpty()) {
                                accumulated.addAll(page)
                                nextPageNum++
                            } else {
                                hasMore = false
                            }
                            _events.emit(
                                MallFavoriteProductUiEvent.FavoritesPageDone(
                                    fromSwipe,
                                    true,
                                    true,
                                    false,
                                    page,
                                    hasMore,
                                    R.string.no_favorites,
                                    true,
                                    null,
                                ),
                            )
                        }
                    }
                    is Resource.Error -> {
                        // A failed refresh empties the list and reports retry text plus the
                        // trimmed server message, or null when that message is blank.
                        if (!isLoadMore) {
                            accumulated.clear()
                            val msg = r.msg?.trim()?.takeIf { it.isNotEmpty() }
                            _events.emit(
                                MallFavoriteProductUiEvent.FavoritesPageDone(
                                    fromSwipe,
                                    false,
                                    false,
                                    true,
                                    emptyList(),
                                    false,
                                    R.string.cart_load_retry,
                                    true,
                                    msg,
                                ),
                            )
                        } else if (accumulated.isNotEmpty()) {
                            // A failed load-more is reported only when rows are already shown.
                            // With an empty list, nothing is emitted.
                            _events.emit(MallFavoriteProductUiEvent.LoadMoreError(r.msg?.trim()))
                        }
                    }
                }
            } finally {
                listInFlight = false
            }
        }
    }

    /**
     * Non-positive ids are ignored.
     */
    fun removeUnfavoritedProduct(productId: Long) {
        if (productId <= 0L) {
            return
        }
        // ProductRemoved is emitted only when at least one row with this id was actually removed
        // from the list.
        if (!accumulated.removeAll { it.productId == productId }) {
            return
        }
        viewModelScope.launch {
            _events.emit(MallFavoriteProductUiEvent.ProductRemoved(productId))
        }
    }

    /**
     * 收藏页点击加购：先拉详情以选 SKU，再由界面展示弹窗。
     *
     * @param userId 弹窗回调用（保持与收藏列表 userId 一致）
     */
    fun prepareAddToCart(productId: Long, shopId: Long, userId: Long) {
        launch(false, false) {
            when (val r = mallHomeRepository.fetchProductBaseInfo(
                productId = productId,
                shopId = shopId,
                channel = null,
                sessionId = null,
                spiritUserId = null,
            )) {
                is Resource.Loading -> Unit
                is Resource.Success -> {
                    val product = r.data
                    // A null or empty SKU list gives PrepareAddCartNoSku instead of the spec
                    // dialog.
                    if (product.productSku.isNullOrEmpty()) {
                        _events.emit(MallFavoriteProductUiEvent.PrepareAddCartNoSku)
                    } else {
                        _events.emit(
                            MallFavoriteProductUiEvent.PrepareAddCartSpec(
                                userId = userId,
                                productData = product,
                            ),
                        )
                    }
                }
                is Resource.Error -> _events.emit(
                    MallFavoriteProductUiEvent.PrepareAddCartError(r.msg?.trim().orEmpty()),
                )
            }
        }
    }

    fun addToCart(userId: Long, shopId: Long, productId: Long, skuId: Long, quantity: Int) {
        launch(false, false) {
            // The two trailing arguments are fixed at 1 and null for every call from this screen.
            // The result becomes AddCartDone, with a trimmed message or null on failure.
            when (val r = mallHomeRepository.addToCart(userId, shopId, productId, skuId, quantity, 1, null)) {
                is Resource.Loading -> Unit
                is Resource.Success -> _events.emit(MallFavoriteProductUiEvent.AddCartDone(true, null))
                is Resource.Error -> _events.emit(
                    MallFavoriteProductUiEvent.AddCartDone(false, r.msg?.trim()?.takeIf { it.isNotEmpty() }),
                )
            }
        }
    }
}
