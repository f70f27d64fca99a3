package app.chat.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.chat.ChatInfoActivity

class ChatInfoAvatarStarter internal constructor(private val activity: ChatInfoActivity) {
    suspend fun start() {
        // Avatar updates are collected only while STARTED, so stopped activities receive none.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.avatarFlow.collect(ChatInfoAction(activity, 4))
        }
    }
}
