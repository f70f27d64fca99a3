/*
 * Collects the host view model's appeal events, handing each one to an AfterSaleAppealEventHandler
 * bound to the same activity.
 */
package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallAfterSaleDetailActivity

class AppealEventsCollector(
    private val host: MallAfterSaleDetailActivity,
) {
    suspend fun collect() {
        host.viewModel.appealEvents.collect(
            AfterSaleAppealEventHandler(host),
        )
    }
}
