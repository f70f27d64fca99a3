/*
 * Keeps the caller suspended for as long as the ui flow stays active, with one MallStateHandler,
 * built per call, receiving every emitted value.
 */
package app.mall.order

import app.mall.favorite2.MallStateHandler
import com.ixrivel.feature.mall.ui.order.MallOrderDeliverMapActivity

/**
 * 配送地图 — UI事件收集器
 *
 * 收集 viewModel.ui，交给 MallStateHandler(7, activity) 处理
 */
class DeliverMapUiCollector(private val activity: MallOrderDeliverMapActivity) {
    suspend fun collect(): Unit = activity.viewModel.ui.collect(MallStateHandler(7, activity))
}
