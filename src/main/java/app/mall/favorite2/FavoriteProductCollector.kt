/*
 * Coroutine body that collects FavoriteSyncState.syncEvents into an ImUiStateHandler built with 29
 * and the fragment. It suspends until the flow completes or the coroutine is cancelled.
 */
package app.mall.favorite2

import app.chat.ui.ImUiStateHandler

/**
 * 收集商品收藏同步流。
 */
class FavoriteProductCollector(
    private val fragment: MallFavoriteProductFragment,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The continuation argument is ignored; this constructor only delegates to the primary one.
     */
    constructor(fragment: MallFavoriteProductFragment, completion: kotlin.coroutines.Continuation<*>?) : this(fragment)
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = collectEvents()
    suspend fun collectEvents() {
        FavoriteSyncState.syncEvents.collect(ImUiStateHandler(29, fragment))
    }
}
