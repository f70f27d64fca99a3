/*
 * Suspends while passing each payment event from the activity's view model to a collector for that
 * activity.
 */
package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallOrderDetailActivity

class OrderDetailPayEventsCollector(
    private val activity: MallOrderDetailActivity,
) {

    suspend fun collectEvents() {
        activity.viewModel.payEvents.collect(OrderDetailPayEventCollector(activity))
    }
}
