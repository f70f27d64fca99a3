/*
 * Collects the host view model's state into a SpiritHostCollector while the fragment's view is at
 * least STARTED.
 */
package feed.discover.spirit

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.feed.ui.discover.FeedDiscoverSpiritHostFragment

class ViewLifecycleCollector(private val fragment: FeedDiscoverSpiritHostFragment) {
    suspend fun collect() {
        // Collection is cancelled on stop and restarted on each start.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.state
                .collect(SpiritHostCollector(fragment, 2))
        }
    }
}
