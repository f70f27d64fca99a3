/*
 * Suspend function object that feeds the view model's blocked flow to ChatInfoAction(activity, 5)
 * whenever the chat info activity is at least started, cancelling collection when it stops; scope
 * and completion are ignored.
 */
package app.chat.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import com.ixrivel.feature.im.publicspace.chat.ChatInfoActivity

class ChatInfoMemberStarter internal constructor(private val activity: ChatInfoActivity, @Suppress("UNUSED_PARAMETER") completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.blocked.collect(ChatInfoAction(activity, 5))
        }
    }
}
