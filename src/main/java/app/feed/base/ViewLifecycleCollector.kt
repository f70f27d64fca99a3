package app.feed.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class ViewLifecycleCollector(private val fragment: FeedDiscoverVideoBaseFragment) {
    suspend operator fun invoke() {
        // Runs FeedLoadCoroutine at each STARTED, cancelling it when the view stops.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, FeedLoadCoroutine(fragment))
    }
}
