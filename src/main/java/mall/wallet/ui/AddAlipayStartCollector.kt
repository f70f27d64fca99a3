/*
 * Restarts AddAlipayUiCollector whenever the activity enters STARTED and cancels it when the
 * activity stops, so prefill UI state is collected only in that window.
 */
package mall.wallet.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.wallet.MallWalletAddAlipayActivity

class AddAlipayStartCollector(private val activity: MallWalletAddAlipayActivity) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            AddAlipayUiCollector(activity).collect()
        }
    }
}
