package app.feed.publish

import com.ixrivel.feature.feed.model.FeedPublishUiState
import com.ixrivel.feature.feed.ui.publish.FeedPublishLocationActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each publish state to the screen that collects it; kind 1 is the location picker, which
 * shows the found locations.
 */
internal class UiStateCollector(
    private val host: Any,
    private val kind: Int,
) : FlowCollector<FeedPublishUiState> {
    override suspend fun emit(value: FeedPublishUiState) {
        if (kind == 1) {
            (host as FeedPublishLocationActivity).adapter.setList(value.locations)
        }
    }
}
