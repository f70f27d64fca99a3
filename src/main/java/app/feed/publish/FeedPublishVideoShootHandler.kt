/*
 * Handles a just-recorded video. Its duration, checked on the IO dispatcher using the recorded
 * length, decides between an error toast and continuing. A valid video that was already edited is
 * exported straight away with the current filter; otherwise the edit screen is launched first.
 */
package app.feed.publish

import android.net.Uri
import app.location2.ToastHelper
import com.ixrivel.feature.feed.data.FeedPublishVideoMetaReader
import com.ixrivel.feature.feed.model.FeedPublishDraftHolder
import com.ixrivel.feature.feed.ui.publish.FeedPublishActivity
import com.ixrivel.feature_feed.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun handle(activity: FeedPublishActivity, uri: Uri, durationMs: Long) {
    when (withContext(Dispatchers.IO) { activity.videoMetaReader.validateDuration(uri, durationMs) }) {
        FeedPublishVideoMetaReader.VideoDurationValidation.Valid -> if (activity.shootVideoAlreadyEdited) {
            // The filter is saved to the draft before encoding starts, so the draft matches the
            // filter passed to prepareEncodedVideo.
            FeedPublishDraftHolder.updateCameraFilter(activity.currentFilter)
            activity.exportingVideo = true
            activity.viewModel.prepareEncodedVideo(uri, activity.currentFilter)
        } else {
            activity.shootVideoEditLauncher.launch(activity.buildVideoEditIntent(uri))
        }
        FeedPublishVideoMetaReader.VideoDurationValidation.TooShort -> ToastHelper.showMessage(activity, activity.getString(R.string.error_publish_video_too_short))
        FeedPublishVideoMetaReader.VideoDurationValidation.TooLong -> ToastHelper.showMessage(activity, activity.getString(R.string.error_publish_video_too_long))
        else -> Unit
    }
}
