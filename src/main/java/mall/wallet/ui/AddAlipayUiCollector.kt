/*
 * Collects the prefill view model's UI state into a MallStateHandler created with 25 and this
 * activity.
 */
package mall.wallet.ui

import app.mall.favorite2.MallStateHandler
import com.ixrivel.feature.mall.ui.wallet.MallWalletAddAlipayActivity

class AddAlipayUiCollector(private val activity: MallWalletAddAlipayActivity) {
    suspend fun collect() {
        activity.prefillViewModel.ui.collect(MallStateHandler(25, activity))
    }
}
