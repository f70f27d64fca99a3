package app.chat.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.chat.ChatInfoActivity

class ChatInfoSubtitleStarter internal constructor(private val activity: ChatInfoActivity) {
    suspend fun start() {
        // Runs subtitle collection only while STARTED; start() stays suspended until the activity
        // is destroyed.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.subtitleFlow.collect(ChatInfoAction(activity, 3))
        }
    }
}
