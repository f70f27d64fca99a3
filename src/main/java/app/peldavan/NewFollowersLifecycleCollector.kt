/*
 * While the activity is at least started, forwards each new-followers UI state to an
 * ObserverDispatcher, and stops collecting when the activity stops.
 */
package app.peldavan

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.main.ObserverDispatcher
import com.ixrivel.feature.feed.ui.notification.follower.FeedNewFollowersActivity

suspend fun FeedNewFollowersActivity.newFollowerLifecycleCollector() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.uiState.collect(ObserverDispatcher(7, this@newFollowerLifecycleCollector))
    }
}
