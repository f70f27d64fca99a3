package app.mall.favorite2

import app.chat.ui.ImUiStateHandler

/**
 * 收集商品收藏同步流。
 */
class FavoriteProductCollector(
    private val fragment: MallFavoriteProductFragment,
) {
    suspend fun collectEvents() {
        // Suspends while collecting. Each sync value goes to ImUiStateHandler with code 29.
        FavoriteSyncState.syncFlow.collect(ImUiStateHandler(29, fragment))
    }
}
