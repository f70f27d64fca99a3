/*
 * Runs one of several publish-screen actions picked by a fixed index, so one class can act as the
 * callback for many controls. Indices 0 and 2 both start the camera. Index 6 reapplies the preview
 * filter and shows the flash tool, and any other unmatched index does the same but hides it.
 */
package app.feed.publish

import app.location2.ToastHelper
import com.ixrivel.feature.feed.model.FeedPublishDraftHolder
import com.ixrivel.feature.feed.ui.publish.FeedPublishActivity
import com.ixrivel.feature_feed.R

class FeedPublishActionRunner(private val activity: FeedPublishActivity, private val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> activity.startCameraIfNeeded()
            1 -> ToastHelper.showMessage(activity, activity.getString(R.string.feed_publish_unimplemented))
            2 -> activity.startCameraIfNeeded()
            3 -> {
                FeedPublishDraftHolder.reset()
                activity.finish()
            }
            4 -> activity.onImageTabAddMediaClick()
            5 -> {
                // Clears the video in both the activity field and the draft before the refresh
                // reads them.
                activity.imageTabVideoUri = null
                FeedPublishDraftHolder.updateVideo(null)
                activity.refreshImageTabMedia()
            }
            6 -> {
                activity.reapplyPreviewFilter()
                activity.updateFlashToolVisibility(true)
            }
            else -> {
                activity.reapplyPreviewFilter()
                activity.updateFlashToolVisibility(false)
            }
        }
    }
}
