/*
 * Collects view-model events into a VideoSaveCollector while the activity is STARTED, cancelling
 * on stop and restarting on each start.
 */
package media.thumb

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.user.ui.editvideo.UserEditVideoActivity

internal suspend fun UserEditVideoActivity.launchEditVideoEvents() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.events.collect(VideoSaveCollector(this@launchEditVideoEvents))
    }
}
