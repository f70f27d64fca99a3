/*
 * Feeds the add-Alipay activity's view-model state into an AlipayStateFlowCollector built for that
 * activity.
 */
package mall.wallet.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.wallet.MallWalletAddAlipayActivity
import kotlinx.coroutines.CoroutineScope

// Restarts the inner collection every time the activity reaches STARTED.
class AlipayStateCollector(
    private val activity: MallWalletAddAlipayActivity
) {
    /**
     * The call suspends until the activity is destroyed, so it has to run inside a launched
     * coroutine.
     */
    suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.state.collect(AlipayStateFlowCollector(activity))
        }
    }
}
