/*
 * Collects viewModel.publishState through a UiStateCollector only while the activity is at least
 * STARTED, restarting collection on each restart.
 */
package app.feed.publish

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.feed.ui.publish.FeedPublishLinkProductActivity

internal suspend fun FeedPublishLinkProductActivity.collectPublishState() =
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.publishState.collect(UiStateCollector(this@collectPublishState, 0))
    }
