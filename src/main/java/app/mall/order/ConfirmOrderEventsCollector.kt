/*
 * Suspends while passing each event from the activity's view model to a collector tied to that
 * activity.
 */
package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallConfirmOrderActivity

class ConfirmOrderEventsCollector(
    private val activity: MallConfirmOrderActivity,
) {

    suspend fun collectEvents() {
        activity.viewModel.events.collect(ConfirmOrderEventCollector2(activity))
    }
}
