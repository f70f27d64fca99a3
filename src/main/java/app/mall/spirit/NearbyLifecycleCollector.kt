/*
 * Runs NearbyUiStateCollector only while the fragment's view lifecycle is at least STARTED.
 * repeatOnLifecycle cancels the collection when the view stops and starts a fresh one on each
 * restart.
 */
package app.mall.spirit

import com.ixrivel.feature.mall.ui.spirit.MallSpiritNearbyFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class NearbyLifecycleCollector(private val fragment: MallSpiritNearbyFragment) {
    suspend fun collect() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            with(NearbyUiStateCollector(fragment)) {
                collect()
            }
        }
    }
}
