/*
 * Passes each event from the write review view model's events stream to a ReviewEventHandler bound
 * to the activity.
 */
package app.mall.productui

import com.ixrivel.feature.mall.ui.productdetail.MallProductWriteReviewActivity

class WriteReviewEventsCollector(private val activity: MallProductWriteReviewActivity) {
    suspend fun collect() {
        val emitter = activity.viewModel.events
        emitter.collect(ReviewEventHandler(activity))
    }
}
