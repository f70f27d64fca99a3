/*
 * Collects the discover view model's uiState into a SpiritHostCollector built with the argument 0,
 * but only while the fragment's view lifecycle is at least STARTED.
 */
package feed.discover.spirit

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.feed.ui.discover.FeedDiscoverSpiritHostFragment
import kotlinx.coroutines.CoroutineScope

/**
 * 状态订阅模块
 */
class DiscoverStateLauncher(
    private val fragment: FeedDiscoverSpiritHostFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle cancels this block when the view drops below STARTED and reruns it on
        // the next start, building a fresh collector each time.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            val viewModel = fragment.discoverViewModel
            val innerCollector = SpiritHostCollector(fragment, 0)
            viewModel.uiState.collect(innerCollector)
        }
    }
}
