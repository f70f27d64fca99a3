package app.mall.favorite2

/**
 * 收集商品收藏列表 ViewModel 的事件。
 */
class FavoriteProductEventCollector(
    private val fragment: MallFavoriteProductFragment,
) {
    suspend fun collectEvents() {
        // Suspends while collecting. Each ViewModel event goes to MallFavoriteProductEventHandler.
        fragment.viewModel.events.collect(MallFavoriteProductEventHandler(fragment))
    }
}
