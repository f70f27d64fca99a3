/*
 * Collects the view model's address events and hands them to ShippingAddressEventCollector2 while
 * the activity is at least STARTED.
 */
package app.mall.address2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.address.MallShippingAddressActivity

internal class AddressEventsLauncher(
    private val activity: MallShippingAddressActivity,
) {
    suspend operator fun invoke() {
        val act = activity
        // repeatOnLifecycle cancels collection below STARTED and restarts it when the activity
        // returns. It suspends until the lifecycle is destroyed.
        act.repeatOnLifecycle(Lifecycle.State.STARTED) {
            act.viewModel.events.collect(ShippingAddressEventCollector2(act))
        }
    }
}
