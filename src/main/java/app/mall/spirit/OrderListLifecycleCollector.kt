/*
 * Ties order list state collection to the activity lifecycle: collection starts at STARTED, is
 * cancelled below it, and runs again from the start when the activity restarts.
 */
package app.mall.spirit

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOrderListActivity
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.OrderListLifecycleCollector(
    activity: MallSpiritOrderListActivity,
) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        OrderListUiCollector(activity)
    }
}
