package app.chat.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.chat.ChatInfoActivity

class ChatInfoMemberStarter internal constructor(private val activity: ChatInfoActivity) {
    suspend fun start() {
        // Member updates are collected only while STARTED; collection restarts from scratch after
        // each stop.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.memberFlow.collect(ChatInfoAction(activity, 5))
        }
    }
}
