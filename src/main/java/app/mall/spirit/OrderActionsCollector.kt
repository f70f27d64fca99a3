/*
 * Sends each order action event to OrderListStateCollector in mode 0, which hands it to the
 * activity's handler.
 */
package app.mall.spirit

import com.ixrivel.feature.mall.ui.spirit.MallSpiritOrderListActivity

class OrderActionsCollector(private val activity: MallSpiritOrderListActivity) {

    suspend fun collect() {
        activity.viewModel.actionEvents.collect(OrderListStateCollector(activity, 0))
    }
}
