/*
 * Collects the discover view model's uiState into a SpiritHostCollector built with the argument 1,
 * suspending until the flow completes or the calling coroutine is cancelled.
 */
package feed.discover.spirit

import com.ixrivel.feature.feed.ui.discover.FeedDiscoverSpiritHostFragment
import kotlinx.coroutines.CoroutineScope

/**
 * 事件订阅模块
 */
class DiscoverEventCollector(
    private val fragment: FeedDiscoverSpiritHostFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow = fragment.discoverViewModel.uiState
        val collector = SpiritHostCollector(fragment, 1)
        flow.collect(collector)
    }
}
