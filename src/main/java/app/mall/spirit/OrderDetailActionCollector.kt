/*
 * Collects the activity's actionEvents flow with OrderDetailFlowCollector in mode 0, and suspends
 * for as long as collection runs.
 */
package app.mall.spirit

import com.ixrivel.feature.mall.ui.spirit.MallSpiritOrderDetailActivity

class OrderDetailActionCollector(private val activity: MallSpiritOrderDetailActivity) {
    suspend fun collect() {
        activity.viewModel.actionEvents.collect(OrderDetailFlowCollector(activity, 0))
    }
}
