package mall.wallet.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.wallet.MallWalletDetailActivity

/**
 * Runs collectUi while the detail activity is at least STARTED, and restarts it on each return to
 * STARTED.
 */
suspend fun MallWalletDetailActivity.collectLifecycle() = repeatOnLifecycle(Lifecycle.State.STARTED) { collectUi() }
