/*
 * coroutineScope keeps collect suspended until every coroutine started by
 * SpiritConfirmOrderStarter finishes; one failure cancels the rest and is rethrown here.
 */
package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallSpiritConfirmOrderActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * 确认订单页 — 加载器
 *
 * 在挂起作用域中执行 SpiritConfirmOrderLoader
 */
class SpiritConfirmOrderCollector(private val activity: MallSpiritConfirmOrderActivity) {
    suspend fun collect() {
        coroutineScope(SpiritConfirmOrderStarter(activity, null) as suspend CoroutineScope.() -> Unit)
    }
}
