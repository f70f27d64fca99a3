/*
 * Runs collectUi each time the activity reaches STARTED, and cancels it whenever the lifecycle
 * drops below STARTED.
 */
package mall.wallet.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.wallet.MallWalletActivity

suspend fun MallWalletActivity.collectLifecycle() = repeatOnLifecycle(Lifecycle.State.STARTED) { collectUi() }
