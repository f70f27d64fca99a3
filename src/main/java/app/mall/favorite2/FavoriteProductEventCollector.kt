/*
 * Coroutine body that collects the fragment's view-model events into a
 * MallFavoriteProductEventHandler. Both invoke and collectEvents run the same collection.
 */
package app.mall.favorite2

/**
 * 收集商品收藏列表 ViewModel 的事件。
 */
class FavoriteProductEventCollector(
    private val fragment: MallFavoriteProductFragment,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The continuation argument is discarded, and the fragment is the only state kept.
     */
    constructor(fragment: MallFavoriteProductFragment, completion: kotlin.coroutines.Continuation<*>?) : this(fragment)
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = collectEvents()
    suspend fun collectEvents() {
        fragment.viewModel.events.collect(MallFavoriteProductEventHandler(fragment))
    }
}
