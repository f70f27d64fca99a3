/*
 * Runs WithdrawEventsCollector while the activity is at least STARTED and restarts it on each
 * return to STARTED, so events are handled only while the activity is started.
 */
package mall.wallet.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.wallet.MallWalletWithdrawActivity

class WithdrawStartCollector(private val activity: MallWalletWithdrawActivity) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            WithdrawEventsCollector(activity).collect()
        }
    }
}
