/*
 * Loads the video's duration on the IO dispatcher and then sets up the activity's trim state, trim
 * view and player.
 */
package app.chat.edit

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.ixrivel.feature.im.publicspace.chat.edit.ChatVideoEditActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadVideoMetadata(
    private val activity: ChatVideoEditActivity,
    private val uri: Uri,
) {
    suspend fun run() {
        activity.durationMs = withContext(
            context = Dispatchers.IO,
            block = VideoDurationReader(activity, uri, null) as suspend CoroutineScope.() -> Long,
        ).coerceAtLeast(1L)
        activity.trimStartMs = 0L
        // The window is capped at maxTrimMs. With a duration of 90000 ms and a cap of 60000 ms, it
        // ends at 60000.
        activity.trimEndMs = minOf(activity.durationMs, activity.maxTrimMs)
        activity.draftTrimStartMs = activity.trimStartMs
        activity.draftTrimEndMs = activity.trimEndMs
        // This runs after durationMs is assigned, because the trim view receives that value.
        activity.binding.trimView.setVideo(activity.lifecycleScope, uri, activity.durationMs)
        activity.setupPlayer(uri)
    }
}
