/*
 * Feeds the activity view model's deleteEvents into a DeleteOrderCollector built on the same
 * activity, suspending while collection runs.
 */
package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallOrderDetailActivity

/**
 * 删除事件收集器
 */
internal class DeleteEventsCollector2(private val activity: MallOrderDetailActivity) {
    /**
     * 执行收集处理。
     */
    suspend fun collect() {
        activity.viewModel.deleteEvents.collect(DeleteOrderCollector(activity))
    }
}
