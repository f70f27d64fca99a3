/*
 * Feeds the activity view model's shipBackEvents into a ShipBackEventHandler built on the same
 * activity, suspending while collection runs.
 */
package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallAfterSaleDetailActivity

/**
 * 退货物流事件收集器
 */
internal class ShipBackEventsCollector(private val activity: MallAfterSaleDetailActivity) {
    /**
     * 执行收集处理。
     */
    suspend fun collect() {
        activity.viewModel.shipBackEvents.collect(ShipBackEventHandler(activity))
    }
}
