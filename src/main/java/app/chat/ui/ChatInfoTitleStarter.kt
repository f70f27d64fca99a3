package app.chat.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.chat.ChatInfoActivity

class ChatInfoTitleStarter internal constructor(private val activity: ChatInfoActivity) {
    suspend fun start() {
        // Collection runs only while at least STARTED and restarts after each stop, so start()
        // suspends until the activity is destroyed.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.titleFlow.collect(ChatInfoAction(activity, 2))
        }
    }
}
