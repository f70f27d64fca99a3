/*
 * Suspend function object that collects the view model's refresh flow into
 * ChatInfoAction(activity, 2) while the chat info activity is at least started, restarting after
 * each stop; the scope and completion arguments are unused.
 */
package app.chat.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import com.ixrivel.feature.im.publicspace.chat.ChatInfoActivity

class ChatInfoTitleStarter internal constructor(private val activity: ChatInfoActivity, @Suppress("UNUSED_PARAMETER") completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.refresh.collect(ChatInfoAction(activity, 2))
        }
    }
}
