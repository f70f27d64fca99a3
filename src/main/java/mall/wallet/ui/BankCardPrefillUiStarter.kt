package mall.wallet.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.mall.favorite2.MallStateHandler
import com.ixrivel.feature.mall.ui.wallet.MallWalletAddBankCardActivity
import kotlinx.coroutines.CoroutineScope

// Collects the prefill UI state while the activity is at least STARTED.
class BankCardPrefillUiStarter(
    private val activity: MallWalletAddBankCardActivity,
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // This suspends until the activity is destroyed. Collection stops below STARTED and
            // restarts with a fresh handler each time.
            activity.prefillViewModel.ui.collect(MallStateHandler(26, activity))
        }
    }
}
