/*
 * Declares the closed set of events the favorite-shop screen reacts to: a finished page load with
 * its items and flags, a swipe-refresh dismissal, a removal by shop id, and a load-more failure.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.feature.mall.data.ShopData

sealed interface MallFavoriteShopUiEvent {
    data class FavoriteShopsPageDone(
        val fromSwipe: Boolean,
        val isLoadMore: Boolean,
        val success: Boolean,
        val replaceAll: Boolean,
        val items: List<ShopData>,
        val hasMore: Boolean,
        val emptyMessageRes: Int,
        val firstScreenSettled: Boolean,
        val errorToast: String?,
    ) : MallFavoriteShopUiEvent
    data object DismissSwipeRefresh : MallFavoriteShopUiEvent
    data class ShopRemoved(val shopId: Long) : MallFavoriteShopUiEvent
    /**
     * The message is nullable, so receivers must handle a failure that has no text.
     */
    data class LoadMoreError(val message: String?) : MallFavoriteShopUiEvent
}
