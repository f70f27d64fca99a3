/*
 * Collects the activity view model's ui flow, passing each emission to a MallStateHandler built
 * with 15 and the activity, and suspends while collecting.
 */
package app.mall.spirit

import com.ixrivel.feature.mall.ui.spirit.MallSpiritGuardLiveActivity
import app.mall.favorite2.MallStateHandler

class GuardLiveUiStateCollector(private val activity: MallSpiritGuardLiveActivity) {
    suspend fun collect() {
        activity.viewModel.ui.collect(MallStateHandler(15, activity))
    }
}
