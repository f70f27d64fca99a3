package app.mall.favorite2

/**
 * 收集店铺收藏 ViewModel 的事件。
 */
class ShopFavoriteEventCollector(
    private val fragment: FavoriteShopFragment,
) {
    suspend fun collectEvents() {
        // Suspends while collecting. Each ViewModel event goes to FavoriteShopEventHandler.
        fragment.viewModel.events.collect(FavoriteShopEventHandler(fragment))
    }
}
