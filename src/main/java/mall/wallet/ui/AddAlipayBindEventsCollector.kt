/*
 * Collects the activity's bind view model events, handing each one to a BindCardEventCollector2
 * built for this activity.
 */
package mall.wallet.ui

import com.ixrivel.feature.mall.ui.wallet.MallWalletAddAlipayActivity

class AddAlipayBindEventsCollector(private val activity: MallWalletAddAlipayActivity) {
    suspend fun collect() {
        activity.bindViewModel.events.collect(BindCardEventCollector2(activity))
    }
}
