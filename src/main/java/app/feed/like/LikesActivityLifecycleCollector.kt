package app.feed.like

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.main.ObserverDispatcher
import com.ixrivel.feature.feed.ui.notification.like.FeedReceivedLikesActivity

/** Collects the view model's UI state while the activity is at least started. */
internal suspend fun FeedReceivedLikesActivity.collectLikesLifecycle() {
    // Collection is cancelled when the activity drops below STARTED and restarts on return; the
    // StateFlow then re-emits its current value.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.stateHolder.collect(
            ObserverDispatcher(
                kind = 8,
                target = this@collectLikesLifecycle,
            )
        )
    }
}
