/*
 * Collects the rules view model's UI state into a MallStateHandler constructed with 29 and this
 * activity.
 */
package mall.wallet.ui

import app.mall.favorite2.MallStateHandler
import com.ixrivel.feature.mall.ui.wallet.MallWalletWithdrawRulesActivity

class WithdrawRulesUiCollector(private val activity: MallWalletWithdrawRulesActivity) {
    suspend fun collect() {
        activity.viewModel.ui.collect(MallStateHandler(29, activity))
    }
}
