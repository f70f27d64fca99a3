/*
 * A zero-argument callback that routes on actionType to the after-sale detail view model. Type 0
 * cancels the after-sale, type 1 confirms the exchange, and any other value calls directIntervene.
 */
package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallAfterSaleDetailActivity

internal class AfterSaleActionCallback(
    val activity: MallAfterSaleDetailActivity,
    val actionType: Int,
) : () -> Unit {
    override fun invoke() {
        when (actionType) {
            0 -> activity.viewModel.cancelAfterSale()
            1 -> activity.viewModel.confirmExchange()
            else -> activity.viewModel.directIntervene()
        }
    }
}
