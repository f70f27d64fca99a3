/*
 * Runs an AudioPreviewCollector for the activity while it is at least STARTED, cancelling it below
 * that state and restarting it on each return.
 */
package app.chat.ui

import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.chat.ChatAudioPreviewActivity

internal class AudioPreviewLifecycleLambda(
    private val activity: ChatAudioPreviewActivity,
) {
    suspend fun runSuspend() {
        activity.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED, AudioPreviewCollector(activity))
    }
}
