/*
 * Coroutine body that collects FavoriteStore.syncEvents into a MallStateHandler built with 0 and
 * the shop fragment. It suspends until the flow completes or is cancelled.
 */
package app.mall.favorite2

/**
 * 收集店铺收藏同步流。
 */
class ShopFavoriteCollector(
    private val fragment: FavoriteShopFragment,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The continuation argument is ignored, and only the fragment is kept.
     */
    constructor(fragment: FavoriteShopFragment, completion: kotlin.coroutines.Continuation<*>?) : this(fragment)
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = collectEvents()
    suspend fun collectEvents() {
        FavoriteStore.syncEvents.collect(MallStateHandler(0, fragment))
    }
}
