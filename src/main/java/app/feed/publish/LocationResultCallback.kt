/*
 * Handles a value delivered to the location screen, chosen by kind. Kind 0 casts it to a
 * FeedPublishLocation, saves it in the shared draft holder, then finishes with it. Any other kind
 * reads a nullable location result and anchors on its coordinates. When that result is null, it
 * shows a message and reloads by the typed query instead.
 */
package app.feed.publish

import com.ixrivel.core.map.LocationResult
import com.ixrivel.feature.feed.model.FeedPublishDraftHolder
import com.ixrivel.feature.feed.model.FeedPublishLocation
import com.ixrivel.feature.feed.ui.publish.FeedPublishLocationActivity
import app.location2.ToastHelper

class LocationResultCallback(
    private val activity: FeedPublishLocationActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val location = value as FeedPublishLocation
                FeedPublishDraftHolder.updateLocation(location)
                activity.finishWithLocation(location)
            }

            else -> with(activity) {
                val result = value as LocationResult?
                if (result != null) {
                    viewModel.setLocationAnchor(result.latitude, result.longitude)
                } else {
                    ToastHelper.showMessage(activity, getString(2131952291))
                    viewModel.loadLocations(binding.searchInput.text?.toString().orEmpty())
                }
            }
        }
    }
}
