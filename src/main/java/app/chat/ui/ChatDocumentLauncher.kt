package app.chat.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.chat.ChatDocumentPreviewActivity

class ChatDocumentLauncher(private val activity: ChatDocumentPreviewActivity) {
    suspend fun launch() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.events.collect(ActivityEventCollector(0, activity))
        }
    }
}
