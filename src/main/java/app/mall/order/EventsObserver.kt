/*
 * Collects the activity view model's event stream, handing every event to an
 * AfterSaleEventCollector bound to the same activity.
 */
package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallOrderAfterSaleApplyActivity

class EventsObserver(
    private val activity: MallOrderAfterSaleApplyActivity
) {
    suspend fun observe() {
        activity.viewModel.events.collect(AfterSaleEventCollector(activity))
    }
}
