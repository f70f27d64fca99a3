/*
 * Runs OrderDetailLaunchCollector while the activity is at least STARTED. Both of its flows are
 * cancelled on stop and collected again on each start.
 */
package app.mall.spirit

import com.ixrivel.feature.mall.ui.spirit.MallSpiritOrderDetailActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class OrderDetailLifecycleCollector(private val activity: MallSpiritOrderDetailActivity) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            with(OrderDetailLaunchCollector(activity)) {
                collect()
            }
        }
    }
}
