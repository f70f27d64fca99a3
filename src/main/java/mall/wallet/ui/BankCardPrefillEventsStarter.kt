/*
 * Pipes the add-bank-card activity's prefill view-model events into a RealNamePrefillCollector
 * while that activity is at least STARTED.
 */
package mall.wallet.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.wallet.MallWalletAddBankCardActivity
import kotlinx.coroutines.CoroutineScope

// Collects the prefill events while the activity is at least STARTED.
class BankCardPrefillEventsStarter(
    private val activity: MallWalletAddBankCardActivity,
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A fresh collector is created each time the lifecycle returns to STARTED.
            activity.prefillViewModel.events.collect(RealNamePrefillCollector(activity))
        }
    }
}
