/*
 * Kind 0 clears the discover fragment's in-flight permission flag and reports the denial with
 * bool. Any other kind calls scrollToBottomWithRetry(0, bool) on a ChatFragment.
 */
package app.feed.discover

import app.chat2.ChatFragment
import com.ixrivel.feature.feed.ui.FeedDiscoverFragment

internal class FeedDiscoverPermissionDeniedCallback(
    private val kind: Int,
    private val bool: Boolean,
    private val target: Any,
) : () -> Unit {

    override fun invoke() {
        if (kind == 0) {
            val f = target as FeedDiscoverFragment
            f.locationPermissionRequestInFlight = false
            f.onLocationPermissionDenied(bool)
        } else {
            val chat = target as ChatFragment
            chat.scrollToBottomWithRetry(0, bool)
        }
    }
}
