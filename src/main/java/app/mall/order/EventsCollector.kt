package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallSpiritConfirmOrderActivity

/**
 * Sends each view-model event to ConfirmOrderEventHandler for this activity.
 */
class EventsCollector(private val activity: MallSpiritConfirmOrderActivity) {

    suspend fun collect() {
        activity.viewModel.events.collect(ConfirmOrderEventHandler(activity))
    }
}
