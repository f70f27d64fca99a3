package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallSpiritConfirmOrderActivity

/**
 * Sends each phase emission to ConfirmOrderCollector with kind 0.
 */
class PhaseCollector(private val activity: MallSpiritConfirmOrderActivity) {

    suspend fun collect() {
        activity.viewModel.phase.collect(ConfirmOrderCollector(activity, 0))
    }
}
