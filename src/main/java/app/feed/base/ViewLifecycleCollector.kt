/*
 * Runs the fragment's feed-loading coroutine only while its view lifecycle is at least STARTED.
 * repeatOnLifecycle cancels the block on stop, starts it again on the next start, and suspends
 * until the view is destroyed.
 */
package app.feed.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class ViewLifecycleCollector(private val fragment: FeedDiscoverVideoBaseFragment) {
    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, FeedLoadCoroutine(fragment, null) as suspend CoroutineScope.() -> Unit)
    }
}
