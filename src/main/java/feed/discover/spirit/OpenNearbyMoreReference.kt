/*
 * Wraps the host fragment's openNearbyMore call as a no-argument function value.
 */
package feed.discover.spirit

import com.ixrivel.feature.feed.ui.discover.FeedDiscoverSpiritHostFragment

class OpenNearbyMoreReference(private val receiver: FeedDiscoverSpiritHostFragment) : () -> Unit {
    override fun invoke() {
        receiver.openNearbyMore()
    }
}
