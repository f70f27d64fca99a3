/*
 * Suspending block that collects the order detail activity's cancelEvents flow, passing each event
 * to an OrderCancelCollector for that activity.
 */
package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallOrderDetailActivity
import kotlinx.coroutines.CoroutineScope

/** 收集 [MallOrderDetailActivity] 的取消订单事件 */
internal class OrderDetailCancelCollector(
    private val activity: MallOrderDetailActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.cancelEvents.collect(OrderCancelCollector(activity))
    }
}
