/*
 * Passes every event from the detail view model's events stream to a ProductDetailEventCollector
 * bound to the activity.
 */
package app.mall.productui

import com.ixrivel.feature.mall.ui.productdetail.MallProductDetailActivity

class DetailEventsCollector(private val activity: MallProductDetailActivity) {
    suspend fun collect() {
        val emitter = activity.viewModel.events
        emitter.collect(ProductDetailEventCollector(activity))
    }
}
