/*
 * Starts WithdrawRulesUiCollector each time the activity reaches STARTED and cancels it when the
 * activity stops. collect suspends until the activity's lifecycle is destroyed.
 */
package mall.wallet.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.wallet.MallWalletWithdrawRulesActivity

class WithdrawRulesStartCollector(private val activity: MallWalletWithdrawRulesActivity) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            WithdrawRulesUiCollector(
                activity = activity
            ).collect()
        }
    }
}
