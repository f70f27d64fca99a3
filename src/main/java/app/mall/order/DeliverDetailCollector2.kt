/*
 * Suspends until the activity's lifecycle is destroyed, starting a fresh DeliverDetailCollector
 * each time it reaches STARTED and cancelling that collection whenever it falls below STARTED.
 */
package app.mall.order

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.order.MallOrderDeliverDetailActivity

/**
 * 配送详情 — 事件收集启动
 *
 * 在 STARTED 状态下 repeatOnLifecycle 执行 DeliverDetailCollector
 */
class DeliverDetailCollector2(
    private val activity: MallOrderDeliverDetailActivity,
) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            DeliverDetailCollector(activity).collect()
        }
    }
}
