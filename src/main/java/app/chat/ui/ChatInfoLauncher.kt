/*
 * Collects the view model's conversations flow into a ChatInfoAction built with 0, but only while
 * the activity is at least STARTED.
 */
package app.chat.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import com.ixrivel.feature.im.publicspace.chat.ChatInfoActivity

class ChatInfoLauncher(private val activity: ChatInfoActivity, @Suppress("UNUSED_PARAMETER") completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collection is cancelled below STARTED and begins anew with a fresh collect each time the
        // activity starts again.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.conversations.collect(ChatInfoAction(activity, 0))
        }
    }
}
