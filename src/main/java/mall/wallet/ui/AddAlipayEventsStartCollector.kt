/*
 * Runs AddAlipayEventsCollector each time the activity reaches STARTED, and repeatOnLifecycle
 * cancels it when the activity drops below STARTED. The call suspends until the activity is
 * destroyed.
 */
package mall.wallet.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.wallet.MallWalletAddAlipayActivity

class AddAlipayEventsStartCollector(private val activity: MallWalletAddAlipayActivity) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            AddAlipayEventsCollector(activity).collect()
        }
    }
}
