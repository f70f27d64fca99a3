/*
 * Collects viewModel.publishEvents into a FeedPublishEventHandler only while the activity is at
 * least STARTED, and restarts collection on each return to that state.
 */
package app.feed.publish

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.feed.ui.publish.FeedPublishActivity

suspend fun FeedPublishActivity.collectPublishEvents() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.publishEvents.collect(FeedPublishEventHandler(this@collectPublishEvents))
    }
}
