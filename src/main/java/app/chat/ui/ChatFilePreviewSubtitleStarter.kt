/*
 * Renders each view-model state on the file preview activity while it is at least started; start
 * suspends until the lifecycle is destroyed, so launch it in a coroutine.
 */
package app.chat.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.chat.ChatFilePreviewActivity

class ChatFilePreviewSubtitleStarter internal constructor(private val activity: ChatFilePreviewActivity) {
    suspend fun start() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.state.collect { activity.render(it as FilePreviewUiState) }
        }
    }
}
