/*
 * Collects the view model's UI state flow while the activity is at least STARTED and renders each
 * emitted state; collection stops below STARTED and restarts on return.
 */
package app.feed.comment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.feed.ui.notification.comment.FeedReceivedCommentsActivity
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.collectWhileStarted(activity: FeedReceivedCommentsActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activity.viewModel.uiStateFlow.collect { state -> activity.renderState(state) }
    }
}
