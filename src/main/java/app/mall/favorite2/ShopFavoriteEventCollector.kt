/*
 * Coroutine body that collects the shop fragment's view-model events into a
 * FavoriteShopEventHandler. invoke simply delegates to collectEvents.
 */
package app.mall.favorite2

/**
 * 收集店铺收藏 ViewModel 的事件。
 */
class ShopFavoriteEventCollector(
    private val fragment: FavoriteShopFragment,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The continuation argument is discarded; this constructor delegates to the primary one.
     */
    constructor(fragment: FavoriteShopFragment, completion: kotlin.coroutines.Continuation<*>?) : this(fragment)
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = collectEvents()
    suspend fun collectEvents() {
        fragment.viewModel.events.collect(FavoriteShopEventHandler(fragment))
    }
}
