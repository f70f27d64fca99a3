/*
 * Collects the prefill view model's events, passing each one to a PrefillEventCollector for this
 * activity.
 */
package mall.wallet.ui

import com.ixrivel.feature.mall.ui.wallet.MallWalletAddAlipayActivity

class AddAlipayEventsCollector(private val activity: MallWalletAddAlipayActivity) {
    suspend fun collect() {
        activity.prefillViewModel.events.collect(PrefillEventCollector(activity))
    }
}
