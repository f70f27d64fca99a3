package com.ixrivel.feature.user.model

import com.ixrivel.core.model.UserInfo
import com.ixrivel.feature.user.data.MineShopProductItem
import com.ixrivel.feature.user.data.ShopInfo

/**
 * Mine page one-off events.
 */
sealed interface MineUiEvent {
    /** Whether the entrance should be hidden. */
    data class HideEntranceUpdated(val hideEntrance: Boolean) : MineUiEvent

    /** My shops list loaded. */
    data class MyShopsLoaded(val shops: List<ShopInfo>) : MineUiEvent

    /** Products for [shopId] loaded. */
    data class StoreProductsLoaded(
        val shopId: Long,
        val products: List<MineShopProductItem>,
    ) : MineUiEvent

    /** User profile loaded. */
    data class ProfileLoaded(val profile: UserInfo) : MineUiEvent

    /**
     * Profile load failed. [message] may be null, so anything showing it needs its own fallback
     * text.
     */
    data class ProfileFailed(val message: String?) : MineUiEvent

    /**
     * My shops list failed to load. [message] may be null here too.
     */
    data class MyShopsFailed(val message: String?) : MineUiEvent

    /** Stop the swipe-refresh indicator. */
    data object DismissSwipeRefresh : MineUiEvent

    /** Refresh the current tab's content. */
    data object RefreshTabContent : MineUiEvent
}
