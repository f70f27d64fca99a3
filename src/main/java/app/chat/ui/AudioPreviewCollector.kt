package app.chat.ui

import com.ixrivel.feature.im.publicspace.chat.ChatAudioPreviewActivity
import kotlinx.coroutines.CoroutineScope

/** The audio preview's block run while STARTED (AudioPreviewLifecycleLambda): collects the screen's state. */
internal class AudioPreviewCollector(private val activity: ChatAudioPreviewActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.collectUiState()
}
