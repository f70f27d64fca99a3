package app.mall.favorite2

/**
 * 收集店铺收藏同步流。
 */
class ShopFavoriteCollector(
    private val fragment: FavoriteShopFragment,
) {
    suspend fun collectEvents() {
        // Suspends while collecting. Each sync value goes to FavoriteShopSyncHandler with code 0.
        ShopFavoriteSyncState.syncFlow.collect(FavoriteShopSyncHandler(0, fragment))
    }
}
