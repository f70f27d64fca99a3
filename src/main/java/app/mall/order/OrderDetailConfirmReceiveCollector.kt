/*
 * Collects the view model's confirm-receive events for the order detail activity, passing each one
 * to a ConfirmReceiveCollector.
 */
package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallOrderDetailActivity

/**
 * [MallOrderDetailActivity] 内联逻辑。
 */
class OrderDetailConfirmReceiveCollector(private val activity: MallOrderDetailActivity) {
    suspend operator fun invoke() {
        activity.viewModel.confirmReceiveEvents.collect(ConfirmReceiveCollector(activity))
    }
}
