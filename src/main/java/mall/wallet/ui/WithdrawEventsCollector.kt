/*
 * Collects the withdraw view model's events and hands each one to a WithdrawEventCollector for
 * this activity.
 */
package mall.wallet.ui

import com.ixrivel.feature.mall.ui.wallet.MallWalletWithdrawActivity

@Suppress("unused")
class WithdrawEventsCollector(private val activity: MallWalletWithdrawActivity) {

    suspend fun collect() {
        activity.viewModel.events.collect(WithdrawEventCollector(activity))
    }
}
