package app.mall.spirit

import com.ixrivel.feature.mall.ui.spirit.MallSpiritWorkbenchActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

/** Renders each workbench state: refresh spinner (not while locating), stats, period, accept switch and location. */
class WorkbenchUiCollector(private val activity: MallSpiritWorkbenchActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(activity) {
        viewModel.ui.collectLatest { state ->
            binding.h.isRefreshing = state.isPullRefreshing && !locating
            renderStats(state.stats, state.orderStatusCount, state.walletBalance)
            renderOverviewPeriod(state.overviewPeriod)
            renderAcceptOrdersSwitch(state.acceptOrders)
            updateAcceptOrdersLabel(state.acceptOrders)
            renderLocation(state.locationLine, state.homeInfo)
        }
    }
}
