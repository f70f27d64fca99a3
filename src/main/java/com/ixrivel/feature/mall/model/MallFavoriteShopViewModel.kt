/*
 * Loads a user's favorite shops from the repository ten per page and reports each result to the UI
 * as one-shot events on a shared flow. The ViewModel keeps the loaded shops in memory, together
 * with the next page number and a has-more flag. A first load or refresh replaces that list, and
 * load-more appends to it. A single in-flight flag lets only one page request run at a time.
 * Removing a shop after it is unfavorited shrinks the same list and emits a removal event.
 */
package com.ixrivel.feature.mall.model

import androidx.lifecycle.viewModelScope
import app.mall.repository.MallRepository
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.ShopData
import com.ixrivel.feature.mall.data.hasMoreForPaging
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class MallFavoriteShopViewModel(
    private val mallHomeRepository: MallRepository
) : BaseViewModel() {

    /**
     * No replay and 32 buffered slots that drop the oldest on overflow mean emit never suspends,
     * and events sent while nobody collects are lost rather than delivered later.
     */
    private val _events =
        MutableSharedFlow<MallFavoriteShopUiEvent>(
            replay = 0,
            extraBufferCapacity = 32,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    val events = _events.asSharedFlow()

    /**
     * Holds the shops shown so far: refresh rebuilds it, load-more appends to it, and removal
     * deletes from it.
     */
    private val accumulated = mutableListOf<ShopData>()
    private var nextPageNum = 1
    private var hasMore = false
    /**
     * Set before the coroutine starts and cleared in finally, so it resets whether the fetch
     * succeeds, errors or throws.
     */
    private var listInFlight = false

    fun loadFavoriteShops(userId: String, isLoadMore: Boolean, fromSwipe: Boolean) {
        // A rejected call that came from a swipe still emits a dismiss event so the refresh
        // spinner does not stay up.
        if (listInFlight) {
            if (fromSwipe) {
                viewModelScope.launch { _events.emit(MallFavoriteShopUiEvent.DismissSwipeRefresh) }
            }
            return
        }
        // Load-more is ignored once a previous page reported no more data, until a refresh resets
        // the flag.
        if (isLoadMore && !hasMore) {
            if (fromSwipe) {
                viewModelScope.launch { _events.emit(MallFavoriteShopUiEvent.DismissSwipeRefresh) }
            }
            return
        }
        listInFlight = true
        launch(false, false) {
            try {
                // A refresh always asks for page 1; after three loaded pages nextPageNum is 4, but
                // a refresh still fetches page 1.
                val morePageNum = if (isLoadMore) nextPageNum else 1
                if (!isLoadMore) {
                    nextPageNum = 1
                }
                val resource = mallHomeRepository.fetchFavoriteShops(
                    userId = userId,
                    pageNum = morePageNum,
                    pageSize = 10
                )
                when (resource) {
                    is Resource.Success -> {
                        val body = resource.data
                        val records = body.records
                        hasMore = body.hasMoreForPaging(pageSize = 10)
                        if (!isLoadMore) {
                            accumulated.clear()
                            accumulated.addAll(records)
                            // Page 1 is now loaded, so the next load-more asks for page 2.
                            nextPageNum = 2
                            _events.emit(
                                MallFavoriteShopUiEvent.FavoriteShopsPageDone(
                                    fromSwipe = fromSwipe,
                                    isLoadMore = false,
                                    success = true,
                                    replaceAll = true,
                                    items = accumulated.toList(),
                                    hasMore = hasMore,
                                    emptyMessageRes = 2131953695,
                                    firstScreenSettled = true,
                                    errorToast = null
                                )
                            )
                        } else {
                            // An empty load-more page ends paging even if the paging check
                            // reported more, and it leaves nextPageNum unchanged.
                            if (records.isNotEmpty()) {
                                accumulated.addAll(records)
                                nextPageNum++
                            } else {
                                hasMore = false
                            }
                            // This event carries only the new page's records with replaceAll
                            // false, so the UI appends them instead of replacing its list.
                            _events.emit(
                                MallFavoriteShopUiEvent.FavoriteShopsPageDone(
                                    fromSwipe = fromSwipe,
                                    isLoadMore = true,
                                    success = true,
                                    replaceAll = false,
                                    items = records,
                                    hasMore = hasMore,
                                    emptyMessageRes = 2131953695,
                                    firstScreenSettled = true,
                                    errorToast = null
                                )
                            )
                        }
                    }

                    is Resource.Error -> {
                        // A failed refresh empties the list and emits a non-success page with no
                        // items and its own empty-message resource. The error text is trimmed, and
                        // it is dropped if blank.
                        if (!isLoadMore) {
                            accumulated.clear()
                            _events.emit(
                                MallFavoriteShopUiEvent.FavoriteShopsPageDone(
                                    fromSwipe = fromSwipe,
                                    isLoadMore = false,
                                    success = false,
                                    replaceAll = true,
                                    items = emptyList(),
                                    hasMore = false,
                                    emptyMessageRes = 2131953696,
                                    firstScreenSettled = true,
                                    errorToast = resource.msg?.trim()?.takeIf { it.isNotEmpty() }
                                )
                            )
                        } else if (accumulated.isNotEmpty()) {
                            // A failed load-more reports an error only when shops are already
                            // shown. nextPageNum is untouched, so the next load-more requests the
                            // same page again.
                            _events.emit(
                                MallFavoriteShopUiEvent.LoadMoreError(resource.msg?.trim())
                            )
                        }
                    }

                    // Loading emits nothing, but the finally block still clears the in-flight
                    // flag.
                    Resource.Loading -> {}
                }
            } finally {
                listInFlight = false
            }
        }
    }

    fun removeUnfavoritedShop(shopId: Long) {
        // Non-positive ids are ignored. The event is sent only if some accumulated shop matched,
        // and every entry with that id is removed together.
        if (shopId <= 0) return
        val removed = accumulated.removeAll { it.shopId == shopId }
        if (!removed) return
        viewModelScope.launch {
            _events.emit(MallFavoriteShopUiEvent.ShopRemoved(shopId))
        }
    }
}
