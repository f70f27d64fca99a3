package mall.wallet.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.wallet.MallWalletWithdrawActivity

/**
 * Runs collectUi while the withdraw activity is at least STARTED, and cancels it when the activity
 * stops.
 */
suspend fun MallWalletWithdrawActivity.collectLifecycle() = repeatOnLifecycle(Lifecycle.State.STARTED) { collectUi() }
