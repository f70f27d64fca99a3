/*
 * Every branch first clears locationPermissionRequestInFlight, then reports a grant or a denial to
 * the fragment.
 */
package app.feed.discover

import com.ixrivel.feature.feed.ui.FeedDiscoverFragment

/** Location permission outcome: 0 granted then fetch, 1 granted, otherwise denied. */
internal class FeedDiscoverLocationCallback(
    private val kind: Int,
    private val fragment: FeedDiscoverFragment,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                fragment.locationPermissionRequestInFlight = false
                fragment.onLocationPermissionGranted()
                // Only kind 0 goes on to fetch the location after the grant is reported.
                fragment.fetchLocation()
            }
            1 -> {
                fragment.locationPermissionRequestInFlight = false
                fragment.onLocationPermissionGranted()
            }
            else -> {
                fragment.locationPermissionRequestInFlight = false
                // Any kind other than 0 or 1, for example 5, ends here and reports the denial with
                // true.
                fragment.onLocationPermissionDenied(true)
            }
        }
    }
}
