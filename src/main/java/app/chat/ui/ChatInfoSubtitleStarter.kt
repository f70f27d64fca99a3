/*
 * Suspend function object that passes each clearFlow value from the chat info view model to
 * ChatInfoAction(activity, 3) while the activity is at least started, restarting collection after
 * stops; scope and completion are ignored.
 */
package app.chat.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import com.ixrivel.feature.im.publicspace.chat.ChatInfoActivity

class ChatInfoSubtitleStarter internal constructor(private val activity: ChatInfoActivity, @Suppress("UNUSED_PARAMETER") completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.clearFlow.collect(ChatInfoAction(activity, 3))
        }
    }
}
