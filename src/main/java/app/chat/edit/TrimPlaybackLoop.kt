/*
 * Loops playback inside the trim window. It polls the player every 80 ms while the scope is
 * active.
 */
package app.chat.edit

import com.ixrivel.feature.im.publicspace.chat.edit.ChatVideoEditActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class TrimPlaybackLoop(
    private val activity: ChatVideoEditActivity,
) {
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            val player = activity.player
            if (player != null && player.isPlaying) {
                // In trim mode it uses the draft bounds, so the preview follows the handles before
                // the user commits them.
                val boundaryMs = if (activity.inTrimMode) activity.draftTrimEndMs else activity.trimEndMs
                val loopStartMs = if (activity.inTrimMode) activity.draftTrimStartMs else activity.trimStartMs
                // A 40 ms margin restarts playback just before the end. With an end of 5000 ms, it
                // seeks back once the position reaches 4960 ms or more.
                if (player.currentPosition >= boundaryMs - 40) {
                    player.seekTo(loopStartMs)
                }
            }
            delay(80)
        }
    }
}
