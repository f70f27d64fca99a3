/*
 * Feeds every emitted income UI state to the income detail activity. For each state it applies the
 * header, the list, the error toast and the withdraw result, always in that order, and it does
 * this from within the lifecycle-bound coroutine.
 */
package app.mall.spirit

import com.ixrivel.feature.mall.ui.spirit.MallSpiritIncomeDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

suspend fun CoroutineScope.IncomeDetailUiCollector(
    activity: MallSpiritIncomeDetailActivity,
) {
    activity.viewModel.ui.collect(object : FlowCollector<MallSpiritIncomeUiState> {
        override suspend fun emit(state: MallSpiritIncomeUiState) {
            activity.updateHeader(state)
            activity.updateList(state)
            SpiritIncomeDetailDialogs.popErrorToast(activity, state)
            activity.updateWithdrawResult(state)
        }
    })
}
