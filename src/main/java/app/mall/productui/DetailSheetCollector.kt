/*
 * Forwards FavoriteStore's shared syncEvents to a MallStateHandler built with the selector 12 and
 * the detail activity; no lifecycle gating is applied here, so collection lasts as long as the
 * calling coroutine.
 */
package app.mall.productui

import app.mall.favorite2.FavoriteStore
import app.mall.favorite2.MallStateHandler
import com.ixrivel.feature.mall.ui.productdetail.MallProductDetailActivity

class DetailSheetCollector(private val activity: MallProductDetailActivity) {
    suspend fun collect() {
        FavoriteStore.syncEvents.collect(MallStateHandler(12, activity))
    }
}
