package app.feed.publish

import com.ixrivel.feature.feed.model.FeedPublishUiState
import com.ixrivel.feature.feed.ui.publish.FeedPublishLinkProductActivity
import com.ixrivel.feature.feed.ui.publish.FeedPublishLocationActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each publish state to the screen that collects it; kind 0 is the link-product picker,
 * which shows the products, kind 1 the location picker, which shows the found locations.
 */
internal class UiStateCollector(
    private val host: Any,
    private val kind: Int,
) : FlowCollector<FeedPublishUiState> {
    override suspend fun emit(value: FeedPublishUiState) {
        if (kind == 0) {
            (host as FeedPublishLinkProductActivity).render(value)
        } else if (kind == 1) {
            (host as FeedPublishLocationActivity).adapter.setList(value.locations)
        }
    }
}
