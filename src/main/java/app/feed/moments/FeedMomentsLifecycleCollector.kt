/*
 * Runs FeedMomentsLoadCoroutine each time the view lifecycle reaches STARTED and cancels it when
 * the lifecycle falls below STARTED. The call suspends until that lifecycle is destroyed.
 */
package app.feed.moments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import com.ixrivel.feature.feed.ui.moments.FeedMomentsFragment

suspend fun FeedMomentsFragment.collectLifecycle() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, FeedMomentsLoadCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
}
