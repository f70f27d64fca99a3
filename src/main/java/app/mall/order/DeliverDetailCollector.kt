/*
 * Collects the deliver-detail view model's ui flow, handing each state to a MallStateHandler of
 * kind 6 for the activity.
 */
package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallOrderDeliverDetailActivity
import app.mall.favorite2.MallStateHandler

class DeliverDetailCollector(private val activity: MallOrderDeliverDetailActivity) {

    suspend fun collect() {
        activity.viewModel.ui.collect(MallStateHandler(6, activity))
    }
}
