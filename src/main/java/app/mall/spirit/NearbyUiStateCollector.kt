/*
 * Collects the fragment view model's ui flow, passing each value to a MallStateHandler built with
 * 18 and the fragment.
 */
package app.mall.spirit

import com.ixrivel.feature.mall.ui.spirit.MallSpiritNearbyFragment
import app.mall.favorite2.MallStateHandler

class NearbyUiStateCollector(private val fragment: MallSpiritNearbyFragment) {
    suspend fun collect() {
        fragment.viewModel.ui.collect(MallStateHandler(18, fragment))
    }
}
