package app.chat.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.chat.ChatDocumentPreviewActivity

class ChatDocumentLauncher(private val activity: ChatDocumentPreviewActivity) {
    suspend fun launch() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.state.collect { state ->
                // The downloaded (or already local) file opens once, when the state turns ready.
                if ((state as FilePreviewUiState).isReady && !activity.previewOpened) {
                    activity.openLocalFile(activity.viewModel.localFile)
                }
            }
        }
    }
}
