/*
 * Backs a mall shop home screen. It fetches shop info, decides whether the current user owns a
 * shop, loads shop categories and paged shop products, and follows or unfollows the shop. Results
 * reach the screen as one-shot events on a shared flow rather than as held state, so the screen
 * must be collecting to receive them. First-page and next-page product loads run as separate jobs:
 * a new first-page request replaces the one still running, while a next-page request is ignored if
 * another is active.
 */
package com.ixrivel.feature.mall.model

import androidx.lifecycle.viewModelScope
import app.util3.AuthSession
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.ShopData
import com.ixrivel.feature.mall.data.isOwnedByCurrentUser
import app.mall.favorite2.FavoriteStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.mall.repository.MallRepository

class MallShopHomeViewModel(
    private val mallHomeRepository: MallRepository,
) : BaseViewModel() {
    /**
     * With no replay, events emitted while nothing collects are lost. Because of the extra buffer
     * and DROP_OLDEST, emit never suspends; a collector more than 32 events behind loses the
     * oldest ones.
     */
    private val _events = MutableSharedFlow<MallShopHomeUiEvent>(
        extraBufferCapacity = 32,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<MallShopHomeUiEvent> = _events.asSharedFlow()

    // Ids of the shops owned by the current user, loaded once on demand.
    private var cachedMyShopIds: Set<Long>? = null

    /**
     * Kept so a newer request can cancel an older one and cancelShopProductRequests can stop both.
     */
    private var shopProductFirstJob: Job? = null
    private var shopProductMoreJob: Job? = null

    fun cancelShopProductRequests() {
        shopProductFirstJob?.cancel()
        shopProductFirstJob = null
        shopProductMoreJob?.cancel()
        shopProductMoreJob = null
    }

    suspend fun fetchShopInfo(shopId: Long): Resource<ShopData> {
        return mallHomeRepository.fetchProductShopInfo(shopId)
    }

    suspend fun isOwnShop(shop: ShopData): Boolean {
        if (shop.isOwnedByCurrentUser()) return true
        val sid = shop.shopId
        // Non-positive shop or user ids return false before any repository call.
        if (sid <= 0L || AuthSession.userId <= 0L) return false
        // The id set is fetched at most once per view model. A failed fetch caches an empty set,
        // so later calls return false without retrying.
        if (cachedMyShopIds == null) {
            cachedMyShopIds = when (val r = mallHomeRepository.fetchMyShopIds()) {
                is Resource.Success -> r.data
                else -> emptySet()
            }
        }
        return (cachedMyShopIds ?: emptySet()).contains(sid)
    }

    fun loadShopProductsFirstPage(primaryIndex: Int, shopId: String, frontCategoryId: String) {
        if (shopId.isBlank()) return
        // Cancelling the earlier job first stops a slow response for a previous category from
        // arriving after the new one.
        shopProductFirstJob?.cancel()
        shopProductFirstJob = viewModelScope.launch {
            // The first page is always page 1, and the page size is fixed at 10, the same as in
            // loadShopProductsMorePage.
            when (val resource = mallHomeRepository.getShopProducts(shopId, 1, frontCategoryId, 10)) {
                is Resource.Success -> _events.emit(MallShopHomeUiEvent.ShopProductsFirstLoaded(primaryIndex, resource.data))
                is Resource.Error -> _events.emit(MallShopHomeUiEvent.ShopProductsFirstFailed(primaryIndex))
                Resource.Loading -> Unit
            }
        }
    }

    fun isShopProductMoreLoading(): Boolean = shopProductMoreJob?.isActive == true

    fun loadShopCategories(shopId: String) {
        if (shopId.isBlank()) return
        launchSilent(false) {
            when (val resource = mallHomeRepository.getShopCategories(shopId)) {
                is Resource.Success -> _events.emit(MallShopHomeUiEvent.CategoriesLoaded(resource.data))
                is Resource.Error -> {
                    // A null or whitespace-only message falls back to the fixed text. For example,
                    // "  " trims to "" and is replaced.
                    val message =
                        (resource.msg?.trim() ?: "").takeIf { it.isNotEmpty() }
                            ?: "分类加载失败"
                    _events.emit(MallShopHomeUiEvent.CategoriesFailed(message))
                }
                Resource.Loading -> Unit
            }
        }
    }

    fun loadShopProductsMorePage(primaryIndex: Int, shopId: String, frontCategoryId: String, pageNum: Int) {
        if (shopId.isBlank()) return
        // A second request while one is active is dropped, not queued, so the caller must ask
        // again once isShopProductMoreLoading returns false.
        if (shopProductMoreJob?.isActive == true) return
        shopProductMoreJob = viewModelScope.launch {
            when (val resource = mallHomeRepository.getShopProducts(shopId, pageNum, frontCategoryId, 10)) {
                is Resource.Success -> _events.emit(MallShopHomeUiEvent.ShopProductsMoreLoaded(primaryIndex, resource.data))
                is Resource.Error -> _events.emit(MallShopHomeUiEvent.ShopProductsMoreFailed(primaryIndex))
                Resource.Loading -> Unit
            }
        }
    }

    fun toggleShopFollow(shopId: Long, userId: String, currentlyFollowed: Boolean) {
        if (shopId <= 0L) {
            showToast("店铺信息无效")
            return
        }
        if (userId.isBlank()) {
            showToast("请先登录")
            return
        }
        // The action is taken from the caller's current state, so passing true sends UNFAVORITE.
        val action = if (currentlyFollowed) "UNFAVORITE" else "FAVORITE"
        launch(showLoading = true) {
            when (val result = mallHomeRepository.shopFavoriteAction(shopId.toString(), userId, action)) {
                is Resource.Success -> {
                    val followed = action == "FAVORITE"
                    _events.emit(
                        MallShopHomeUiEvent.ShopFollowActionSucceeded(
                            followed = followed,
                            message = if (followed) "关注成功" else "已取消关注",
                        ),
                    )
                    // FavoriteStore is updated only on success, after the event has been emitted.
                    FavoriteStore.updateFavorite(shopId, followed)
                }
                is Resource.Error -> {
                    val msg = (result.msg?.trim() ?: "").takeIf { it.isNotEmpty() } ?: "操作失败，请稍后重试"
                    _events.emit(MallShopHomeUiEvent.ShopFollowActionFailed(msg))
                }
                Resource.Loading -> Unit
            }
        }
    }
}
