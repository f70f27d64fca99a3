/*
 * Each time the activity reaches STARTED a new SpiritConfirmOrderCollector runs; dropping below
 * STARTED cancels it, and collect returns only after the lifecycle is destroyed.
 */
package app.mall.order

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.order.MallSpiritConfirmOrderActivity

/**
 * 确认订单页 — 收集器启动
 *
 * 在 STARTED 状态下 repeatOnLifecycle 执行 SpiritConfirmOrderCollector
 */
class SpiritConfirmOrderCollectorLauncher(
    private val activity: MallSpiritConfirmOrderActivity,
) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            SpiritConfirmOrderCollector(activity).collect()
        }
    }
}
