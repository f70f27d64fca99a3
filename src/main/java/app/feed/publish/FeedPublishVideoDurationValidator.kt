/*
 * Checks a video's duration on the IO dispatcher. Back on the caller's context, it passes the URI
 * to the listener if the duration is valid, or shows a toast if it is too short or too long. Any
 * other result is ignored, so the listener is not called.
 */
package app.feed.publish

import android.net.Uri
import app.location2.ToastHelper
import com.ixrivel.feature.feed.data.FeedPublishVideoMetaReader
import com.ixrivel.feature.feed.ui.publish.FeedPublishActivity
import com.ixrivel.feature_feed.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun validate(listener: (Uri) -> Unit, uri: Uri, activity: FeedPublishActivity) {
    when (withContext(Dispatchers.IO) { activity.videoMetaReader.validateDuration(uri) }) {
        FeedPublishVideoMetaReader.VideoDurationValidation.Valid -> listener(uri)
        FeedPublishVideoMetaReader.VideoDurationValidation.TooShort -> ToastHelper.showMessage(activity, activity.getString(R.string.error_publish_video_too_short))
        FeedPublishVideoMetaReader.VideoDurationValidation.TooLong -> ToastHelper.showMessage(activity, activity.getString(R.string.error_publish_video_too_long))
        else -> Unit
    }
}
