package app.chat.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.chat.ChatInfoActivity

class ChatInfoNoticeStarter internal constructor(private val activity: ChatInfoActivity) {
    suspend fun start() {
        // Notice updates are collected only while STARTED; start() returns only once the activity
        // is destroyed.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.noticeFlow.collect(ChatInfoAction(activity, 6))
        }
    }
}
