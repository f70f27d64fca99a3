/*
 * Suspend function object that collects the view model's remarks flow into
 * ChatInfoAction(activity, 6) while the chat info activity is at least started, resuming after
 * each stop; neither scope nor completion is used.
 */
package app.chat.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import com.ixrivel.feature.im.publicspace.chat.ChatInfoActivity

class ChatInfoNoticeStarter internal constructor(private val activity: ChatInfoActivity, @Suppress("UNUSED_PARAMETER") completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.remarks.collect(ChatInfoAction(activity, 6))
        }
    }
}
