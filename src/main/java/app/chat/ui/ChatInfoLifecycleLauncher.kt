package app.chat.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.chat.ChatInfoActivity

class ChatInfoLifecycleLauncher(private val activity: ChatInfoActivity) {
    suspend fun launch() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.updates.collect(ChatInfoEventCollector(activity, 1))
        }
    }
}
