/*
 * Collects the order detail action events and ui state at the same time within one coroutine
 * scope.
 */
package app.mall.spirit

import com.ixrivel.feature.mall.ui.spirit.MallSpiritOrderDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OrderDetailLaunchCollector(private val activity: MallSpiritOrderDetailActivity) {
    suspend fun CoroutineScope.collect() {
        // Action collection goes in a child coroutine because the ui collect below suspends, and
        // without the launch the actions would never be read.
        launch {
            OrderDetailActionCollector(activity).collect()
        }

        activity.viewModel.ui.collect(OrderDetailFlowCollector(activity, 1))
    }
}
