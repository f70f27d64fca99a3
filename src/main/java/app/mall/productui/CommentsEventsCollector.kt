/*
 * Feeds each value of the comments view model's ui stream to a MallStateHandler built with the
 * selector 11 and the activity, suspending while collection lasts.
 */
package app.mall.productui

import app.mall.favorite2.MallStateHandler
import com.ixrivel.feature.mall.ui.productdetail.MallProductCommentsActivity

class CommentsEventsCollector(private val activity: MallProductCommentsActivity) {
    suspend fun collect() {
        val emitter = activity.viewModel.ui
        emitter.collect(MallStateHandler(11, activity))
    }
}
