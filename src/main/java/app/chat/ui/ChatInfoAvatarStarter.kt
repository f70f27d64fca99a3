/*
 * Suspend function object that collects the chat info view model's friends flow into
 * ChatInfoAction(activity, 4) while the activity is at least started, restarting collection after
 * each stop; scope and completion are ignored.
 */
package app.chat.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import com.ixrivel.feature.im.publicspace.chat.ChatInfoActivity

class ChatInfoAvatarStarter internal constructor(private val activity: ChatInfoActivity, @Suppress("UNUSED_PARAMETER") completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.friends.collect(ChatInfoAction(activity, 4))
        }
    }
}
