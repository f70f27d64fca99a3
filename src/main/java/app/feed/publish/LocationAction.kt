/*
 * Runs one location-screen action picked by kind: 0 and 2 request the current location, 1 loads
 * with an empty query, and any other kind shows a message then reloads using the search text, or
 * an empty string if that text is null.
 */
package app.feed.publish

import com.ixrivel.feature.feed.ui.publish.FeedPublishLocationActivity
import app.location2.ToastHelper

class LocationAction(
    private val activity: FeedPublishLocationActivity,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> with(activity) { requestCurrentLocationAndLoad() }
            1 -> with(activity) { viewModel.loadLocations("") }
            2 -> with(activity) { requestCurrentLocationAndLoad() }
            else -> with(activity) {
                ToastHelper.showMessage(activity, getString(2131952293))
                viewModel.loadLocations(binding.searchInput.text?.toString().orEmpty())
            }
        }
    }
}
