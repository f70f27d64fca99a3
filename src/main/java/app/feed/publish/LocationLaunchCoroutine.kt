/*
 * Collects viewModel.publishState through a UiStateCollector built with argument 1, only while the
 * activity is STARTED, restarting on each restart.
 */
package app.feed.publish

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.feed.ui.publish.FeedPublishLocationActivity

internal suspend fun FeedPublishLocationActivity.collectLocationPublishState() =
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.publishState.collect(UiStateCollector(this@collectLocationPublishState, 1))
    }
