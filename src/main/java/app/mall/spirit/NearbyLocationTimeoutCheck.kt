package app.mall.spirit

import kotlinx.coroutines.delay
import com.ixrivel.feature.mall.ui.spirit.MallSpiritNearbyFragment

internal class NearbyLocationTimeoutCheck(private val fragment: MallSpiritNearbyFragment) {
    suspend fun check() {
        // Reports the location as unavailable if nothing has settled after 12 seconds
        delay(12_000)
        // The fragment may have been detached during the wait, and getString needs it attached.
        if (!fragment.isAdded) return
        val ui = fragment.viewModel.ui.value
        // Reported only when neither the first screen has settled nor a location is ready.
        if (!ui.firstScreenSettled && !ui.locationReady) {
            fragment.viewModel.onLocationUnavailable(fragment.getString(2131954584))
        }
    }
}
