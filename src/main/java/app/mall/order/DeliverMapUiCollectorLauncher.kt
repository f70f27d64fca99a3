/*
 * While the activity is STARTED a new DeliverMapUiCollector runs; stopping cancels it, restarting
 * creates another, and collect only returns once the lifecycle is destroyed.
 */
package app.mall.order

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.order.MallOrderDeliverMapActivity

/**
 * 配送地图 — UI收集器启动
 *
 * 在 STARTED 状态下 repeatOnLifecycle 执行 DeliverMapUiCollector
 */
class DeliverMapUiCollectorLauncher(private val activity: MallOrderDeliverMapActivity) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            DeliverMapUiCollector(activity).collect()
        }
    }
}
